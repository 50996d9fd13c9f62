/*
 * Checks how SampleBuffer combines a copy scheduled at a stride of 64 with an automation scheduled
 * at a stride of 16 when it renders one block of 1024 frames.
 */
package com.renmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.SettingsHub;
import com.selrorix.ui.Signal;
import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class SampleBufferTest {

    @Test
    void curvedMultiplyAtAFinerStrideThanTheBufferScalesEachBlock() {
        float[] ramp = new float[1024];
        for (int i = 0; i < ramp.length; i++) {
            ramp[i] = i + 1;
        }
        SampleBuffer buffer = new SampleBuffer();
        buffer.scheduleCopy(new Signal(ramp), 64);
        buffer.scheduleAutomation(new Signal(2f), 16, value -> value);
        // The expected values equal 2 times the ramp's first sample in each 64-sample block: 2 × 1
        // at index 16, and 2 × 65 at index 80, where 65 is ramp[64].
        Signal out = buffer.toSignal(null, new TimeContext(0L, 1024, 44100f, 120f, true, 0L, 0, new SettingsHub()));
        assertEquals(2f, out.get(16), 0f);
        assertEquals(130f, out.get(80), 0f);
    }
}
