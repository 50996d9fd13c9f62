package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SegmentStoreTest {

    @Test
    void patternIsMadeAndTakesNotesAndANewLength() {
        SegmentStore pattern = new SegmentStore();
        ClipRegion note = pattern.putEvent(12, 100, 24, new ScaleNote(60), true);
        pattern.lengthProperty.set(384);
        pattern.setMeasureCount(2);

        assertTrue(pattern.events.contains(note));
        assertEquals(384, pattern.getLengthTicks());
    }
}
