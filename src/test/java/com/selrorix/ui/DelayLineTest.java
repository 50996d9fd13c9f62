/*
 * Checks the buffer size that DelayLine allocates for a 10 ms delay at 44100 Hz.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DelayLineTest {

    @Test
    void tenMillisecondsAt44100HoldThe441SamplesOfTheDelayAndTheCurrentOne() {
        DelayLine line = new DelayLine(10f, 1f, 44100);
        // 10 ms × 44100 / 1000 = 441 delay samples, plus one slot for the current sample, gives
        // 442.
        assertEquals(442, line.buffer.length);
    }
}
