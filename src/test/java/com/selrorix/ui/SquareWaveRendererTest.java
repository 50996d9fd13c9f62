/*
 * Renders one second of the pulse processor built for DefaultConfig.Q at 441 Hz. It counts the
 * rising edges and the share of samples above zero, which shows the period is right and that the
 * width acts as a threshold on the phase.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;

class SquareWaveRendererTest {

    @Test
    void pulseRunsAtThePitchWithTheWidthAsThreshold() {
        // 100 blocks of 441 samples make exactly 44100 samples, one second.
        int block = 441;
        TimeContext time = new TimeContext(0L, block, 44100f, 120f, true, 0L, 0, null);
        FilterProcessor osc = DspHelper.createProcessor(DefaultConfig.Q, Constants.DEFAULT);
        WrappedValue phase = new WrappedValue(0, false);
        float[] out = new float[block];

        int rising = 0, high = 0;
        float last = -1f;
        // one second in blocks, the phase carried over from block to block
        for (int b = 0; b < 100; b++) {
            // At 441 Hz a period is exactly 100 samples, so 441 periods fit.
            osc.render(phase, out, block, new Signal(441f), Signal.WARM_FILTERS, 0, null, null,
                    0, false, 1.0f, Signal.WIDTH, true, null, time);
            for (float s : out) {
                if (s > 0) {
                    high++;
                    // last starts at -1, so a high first sample counts as an edge. The tolerance
                    // of 1 covers that.
                    if (last < 0) {
                        rising++;
                    }
                }
                last = s;
            }
        }

        assertEquals(441, rising, 1);
        // phase over [-1, 1) above 0.5: a quarter of each period
        assertEquals(0.25, high / 44100.0, 0.01);
    }
}
