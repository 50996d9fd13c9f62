package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnvelopeFollowerTest {

    @Test
    void meterTakesHalfTheStridedPeakCappedAtFour() throws InterruptedException {
        EnvelopeFollower meter = new EnvelopeFollower(8);
        float[] left = new float[64];
        float[] right = new float[64];
        left[16] = -3f;
        left[3] = 5f;            // between strided frames: not read
        right[8] = 9f;           // above the ceiling

        meter.update(new float[][] {left, right}, 64, 512f);
        assertFalse(meter.silent[1]);

        // the shown levels glide to their targets within a few 50 ms time constants
        Thread.sleep(400);
        assertEquals(1.5f, meter.outputs[0].getValue(), 0.01f);
        assertEquals(2.0f, meter.outputs[1].getValue(), 0.01f);
        assertEquals(1.5f, meter.smoothers[0].getValue(), 0.01f);
    }

    @Test
    void noInputMarksBothChannelsSilent() {
        EnvelopeFollower meter = new EnvelopeFollower(8);

        meter.update(null, 64, 512f);
        assertTrue(meter.silent[0]);
        assertTrue(meter.silent[1]);

        meter.update(new float[][] {new float[64]}, 64, 512f);
        assertTrue(meter.silent[1]);
    }
}
