/*
 * Feeds one block of sine to a SynthPanel, then four blocks of silence, and requires the summed
 * absolute left output of the silent blocks to exceed 1.0.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.PlaybackStub;
import com.selrorix.ui.SettingsHub;
import org.junit.jupiter.api.Test;

class SynthPanelTest {

    static final int BLOCK = 1024;

    @Test
    void reverbLeavesATailAfterTheInputStops() {
        SynthPanel reverb = new SynthPanel(new EffectFactory(null, null, "", ""), new PlaybackStub());
        TimeContext time = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, new SettingsHub());
        float[][] sine = new float[2][BLOCK];
        for (int i = 0; i < BLOCK; i++) {
            // A 440 Hz sine at 44.1 kHz, the same on both channels.
            sine[0][i] = sine[1][i] = (float) Math.sin(2 * Math.PI * 440 * i / 44100.0);
        }
        reverb.process(sine, time);

        double tail = 0;
        // Only the four silent blocks after the input count toward the tail.
        for (int block = 0; block < 4; block++) {
            float[][] out = reverb.process(new float[2][BLOCK], time);
            for (float v : out[0]) {
                tail += Math.abs(v);
            }
        }
        assertTrue(tail > 1.0, "tail " + tail);
    }
}
