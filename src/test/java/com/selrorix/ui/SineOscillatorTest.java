/*
 * Drives the sine processor that DspHelper builds for DefaultConfig.ga over several blocks,
 * carrying one phase object from block to block. Each sample is compared with an exact sine, first
 * unshaped and then with a positive shape that boosts the wave and clips it to [-1, 1].
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;

class SineOscillatorTest {

    static final int BLOCK = 256;
    /**
     * The null settings hub is enough for these render calls.
     */
    static final TimeContext TIME = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, null);

    @Test
    void rendersASineAtThePitchAcrossBlocks() {
        FilterProcessor osc = DspHelper.createProcessor(DefaultConfig.ga, Constants.DEFAULT);
        // The same phase object is passed to every block, which keeps the sine continuous across
        // block edges.
        WrappedValue phase = new WrappedValue(0, false);
        float[] out = new float[BLOCK];

        for (int b = 0; b < 4; b++) {
            osc.render(phase, out, BLOCK, new Signal(440f), Signal.WARM_FILTERS, 0, null, null,
                    0, false, 1.0f, new Signal(0f), true, null, TIME);
            for (int i = 0; i < BLOCK; i++) {
                // The phase advances before each sample is taken, so output i of block b is frame
                // b × 256 + i + 1, not frame 0.
                int n = b * BLOCK + i + 1;
                assertEquals(Math.sin(2 * Math.PI * 440 * n / 44100.0), out[i], 1e-4, "frame " + n);
            }
        }
    }

    @Test
    void positiveShapeBoostsAndClipsTheSine() {
        FilterProcessor osc = DspHelper.createProcessor(DefaultConfig.ga, Constants.DEFAULT);
        float[] out = new float[BLOCK];

        osc.render(new WrappedValue(0, false), out, BLOCK, new Signal(440f), Signal.WARM_FILTERS, 0, null, null,
                0, false, 1.0f, Signal.WIDTH, true, null, TIME);

        // shape 0.5: gain 1 + 3 * 0.5, clipped to [-1, 1]
        for (int i = 0; i < BLOCK; i++) {
            // With gain 2.5, the samples clip wherever the sine exceeds 0.4 in size, which
            // flattens most of each peak.
            double s = 2.5 * Math.sin(2 * Math.PI * 440 * (i + 1) / 44100.0);
            assertEquals(Math.max(-1, Math.min(1, s)), out[i], 1e-4, "frame " + (i + 1));
        }
    }
}
