package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class ReverbTest {

    // SPARSE's combs delay by 600, 800, ... samples: in stereo the first comb is heard too, before the second one's echo
    @Test
    void stereoImpulseEchoesFromTheShortestCombFirst() {
        Reverb reverb = new Reverb();
        TimeContext time = new TimeContext(0L, 1024, 44100f, 120f, true, 0L, 0, new SettingsHub());
        float[][] in = new float[2][1024];
        in[0][0] = in[1][0] = 1f;
        float[][] out = reverb.process(in, time, new Signal(127f), 64f, 0f, 0f, ReverbType.SPARSE, 127f, 64f, 64f, new Signal(1f));
        double early = 0;
        for (int i = 1; i < 800; i++) {
            early += Math.abs(out[0][i] + out[1][i]);
        }
        assertTrue(early > 0, "echo before the second comb " + early);
    }
}
