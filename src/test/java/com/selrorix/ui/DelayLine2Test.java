package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DelayLine2Test {

    @Test
    void impulseComesBackAfterTheDelayAndDecaysByTheFeedback() {
        // the reverb's all-pass stage: feedback 0.5
        DelayLine2 line = new DelayLine2(5);
        line.setFeedback(0.5f);
        float[] signal = new float[16];
        signal[0] = 1f;

        line.process(signal);

        float[] expected = new float[16];
        expected[0] = -1f;
        expected[5] = 1f;
        expected[10] = 0.5f;
        expected[15] = 0.25f;
        for (int i = 0; i < 16; i++) {
            assertEquals(expected[i], signal[i], 1e-7f, "sample " + i);
        }
    }

    @Test
    void delayRunsOnAcrossBlocksIntoASeparateOutput() {
        DelayLine2 line = new DelayLine2(6);
        line.setFeedback(0.5f);
        float[] in = new float[4];
        float[] out = new float[4];
        in[2] = 1f;

        line.process(in, out);
        assertEquals(-1f, out[2]);
        assertEquals(1f, in[2]);

        in[2] = 0f;
        line.process(in, out);
        line.process(in, out);
        // written at frame 2, read back six frames later: the third block's first sample
        assertEquals(1f, out[0]);
    }
}
