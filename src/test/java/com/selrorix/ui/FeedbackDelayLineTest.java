package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FeedbackDelayLineTest {

    @Test
    void impulseEchoesEveryDelayScaledByTheFeedback() {
        FeedbackDelayLine comb = new FeedbackDelayLine(4);
        comb.setFeedback(0.5f);
        float[] in = new float[13];
        float[] out = new float[13];
        in[0] = 1f;

        comb.processReplace(in, out);

        assertArrayEquals(new float[] {0, 0, 0, 0, 1, 0, 0, 0, 0.5f, 0, 0, 0, 0.25f}, out, 1e-7f);
    }

    @Test
    void dampingSmearsEachEchoIntoTheFollowingSamples() {
        FeedbackDelayLine comb = new FeedbackDelayLine(4);
        comb.setFeedback(0.5f);
        comb.setDamping(0.5f);
        float[] in = new float[12];
        float[] out = new float[12];
        in[0] = 1f;

        comb.processReplace(in, out);

        // loop gain (1 - damping) * feedback = 0.25, then a one-pole low-pass with coefficient 0.5
        assertArrayEquals(new float[] {0, 0, 0, 0, 1, 0, 0, 0, 0.25f, 0.125f, 0.0625f, 0.03125f}, out, 1e-7f);
    }

    @Test
    void processAddMixesOntoTheOutput() {
        FeedbackDelayLine comb = new FeedbackDelayLine(2);
        comb.setFeedback(0f);
        float[] in = {1f, 0f, 0f, 0f};
        float[] out = {0.5f, 0.5f, 0.5f, 0.5f};

        comb.process(in, out);

        assertArrayEquals(new float[] {0.5f, 0.5f, 1.5f, 0.5f}, out);
        assertEquals(0f, comb.lastSample);
    }
}
