/*
 * Measures the RMS gain of a steady sine fed through a FilterBank2 shelf in 512-sample blocks at
 * 44.1 kHz. The check is that a low shelf at 200 Hz lifts 20 Hz by a factor of 4 and leaves 10 kHz
 * at 1.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class BiquadCoefficientsTest {

    static final int BLOCK = 512;
    // built as the engine builds it: start frame, block size, sample rate, tempo, ...
    static final TimeContext CTX = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, null);

    static double toneGain(FilterBank2 shelf, float corner, double freq) {
        float[] in = new float[BLOCK];
        float[] out = new float[BLOCK];
        double inSq = 0, outSq = 0;
        // All 32 blocks run, but only the last 16 are measured, so the filter's start-up transient
        // is left out.
        for (int b = 0; b < 32; b++) {
            for (int i = 0; i < BLOCK; i++) {
                // The phase uses the absolute sample index b * BLOCK + i, so the sine stays
                // continuous across blocks.
                in[i] = (float) Math.sin(2 * Math.PI * freq * (b * BLOCK + i) / 44100.0);
            }
            // shelf gain 4 (+12 dB), slope 1
            shelf.process(in, out, corner, 4f, 1f, CTX);
            if (b >= 16) {
                for (int i = 0; i < BLOCK; i++) {
                    inSq += in[i] * in[i];
                    outSq += out[i] * out[i];
                }
            }
        }
        // Output RMS over input RMS; e.g. 4.0 is about +12 dB.
        return Math.sqrt(outSq / inSq);
    }

    @Test
    void lowShelfLiftsTonesBelowTheCornerAndLeavesHighOnes() {
        assertEquals(4.0, toneGain(new BiquadCoefficients(), 200f, 20), 0.1);
        assertEquals(1.0, toneGain(new BiquadCoefficients(), 200f, 10000), 0.02);
    }
}
