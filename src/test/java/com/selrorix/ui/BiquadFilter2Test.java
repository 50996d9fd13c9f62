/*
 * Drives BiquadFilter2 subclasses with steady sines and split signals to check their response,
 * their state across blocks and when they recompute coefficients. toneGain feeds 16 blocks of 512
 * samples of a continuous sine with parameters 1000, 1 and 0.707. It returns the output-to-input
 * RMS ratio over the last 8 blocks.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class BiquadFilter2Test {

    static final int BLOCK = 512;
    static final TimeContext CTX = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, null);

    // gain of a steady tone through the filter, block by block as the devices run it
    static double toneGain(BiquadFilter2 filter, double freq) {
        float[] in = new float[BLOCK];
        float[] out = new float[BLOCK];
        double inSq = 0, outSq = 0;
        for (int b = 0; b < 16; b++) {
            for (int i = 0; i < BLOCK; i++) {
                in[i] = (float) Math.sin(2 * Math.PI * freq * (b * BLOCK + i) / 44100.0);
            }
            filter.process(in, out, 1000f, 1f, 0.707f, CTX);
            // Skipping the first 8 blocks keeps the start-up transient out of the ratio.
            if (b >= 8) {
                for (int i = 0; i < BLOCK; i++) {
                    inSq += in[i] * in[i];
                    outSq += out[i] * out[i];
                }
            }
        }
        return Math.sqrt(outSq / inSq);
    }

    @Test
    void lowPassPassesLowToneAndCutsHighTone() {
        assertEquals(1.0, toneGain(new LowBandFilter(), 100), 0.02);
        // two poles: about 40 dB down a decade above the 1 kHz cutoff
        assertTrue(toneGain(new LowBandFilter(), 10000) < 0.015);
    }

    @Test
    void highPassCutsLowToneAndPassesHighTone() {
        // 0.015 is about -36 dB, so the high-pass has to cut 100 Hz at least that far.
        assertTrue(toneGain(new SecondOrderFilter(), 100) < 0.015);
        assertEquals(1.0, toneGain(new SecondOrderFilter(), 10000), 0.02);
    }

    @Test
    void stateCarriesAcrossBlocks() {
        float[] in = new float[2 * BLOCK];
        for (int i = 0; i < in.length; i++) {
            // A sine at 0.3 rad per sample, plus 0.5 on every seventh sample.
            in[i] = (float) Math.sin(i * 0.3) + (i % 7 == 0 ? 0.5f : 0f);
        }
        float[] whole = new float[in.length];
        new LowBandFilter().process(in, whole, 1000f, 1f, 0.707f, CTX);

        LowBandFilter split = new LowBandFilter();
        float[] a = new float[BLOCK];
        float[] b = new float[BLOCK];
        float[] first = java.util.Arrays.copyOfRange(in, 0, BLOCK);
        float[] second = java.util.Arrays.copyOfRange(in, BLOCK, in.length);
        split.process(first, a, 1000f, 1f, 0.707f, CTX);
        split.process(second, b, 1000f, 1f, 0.707f, CTX);

        // The second half of one run over both blocks must match, within 1e-6, a filter that
        // processed the first block in a separate call, so no state may reset between process
        // calls.
        assertArrayEquals(java.util.Arrays.copyOfRange(whole, BLOCK, in.length), b, 1e-6f);
    }

    @Test
    void coefficientsFollowOnlyChangesAboveHalfAPercent() {
        LowBandFilter filter = new LowBandFilter();
        // configure sets the coefficients without processing, so b0 shows whether they were
        // recomputed.
        filter.configure(1000f, 1f, 0.707f, CTX);
        double b0 = filter.b0;

        // 1003 is 0.3% above 1000, under the half-percent threshold, so b0 must stay exactly
        // equal.
        filter.configure(1003f, 1f, 0.707f, CTX);
        assertEquals(b0, filter.b0);

        // 1100 is 10% above 1000, so b0 has to change.
        filter.configure(1100f, 1f, 0.707f, CTX);
        assertNotEquals(b0, filter.b0);
    }
}
