package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ItemPoolTest {

    // a scale whose chords give no pattern: every pool stays empty after the refill, so the take fails
    @Test
    void takingFromPoolsThatStayEmptyThrowsInsteadOfHanging() {
        ItemPool pool = new ItemPool(new PatternFinder(new ParamHolder(0, "", new int[0])), 0, true);
        assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> assertThrows(RuntimeException.class, () -> pool.take(RuleKind.UP, Priority2.HIGHEST)));
    }
}
