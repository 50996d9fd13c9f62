package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RangeValueTest {

    // a timeline scrolled to tick 960 shows 1728 ticks: the last one shown is 2688
    @Test
    void theMaximumIsTheEndOfTheShownSpan() throws Exception {
        int end = FxThread.call(() -> {
            TimelineView2 timeline = new TimelineView2();
            timeline.model.range.setValue(960);
            return timeline.getEndTick().intValue();
        });
        assertEquals(960 + 1728, end);
    }
}
