package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

// Panning a stereo buffer by a pan signal, a block of 32 samples at a time
class StereoPanTest {

    // a buffer of 40 samples ends in a block of 8
    @Test
    void theShortLastBlockIsPannedToTheBuffersEnd() {
        float[][] chan = {new float[40], new float[40]};
        Arrays.fill(chan[0], 1f);
        Arrays.fill(chan[1], 1f);
        float[] pan = new float[40];
        Arrays.fill(pan, 0.25f);
        StereoPan.pan(chan, new Signal(pan));
        assertEquals(1.5f, chan[0][39]);
        assertEquals(0.5f, chan[1][39]);
    }
}
