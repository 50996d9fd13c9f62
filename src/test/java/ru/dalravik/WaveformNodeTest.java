/*
 * Sends a unit impulse at frame 100 through a WaveformNode and finds the loudest output frame over
 * four blocks. The test expects that frame to lie where the node's own toDelaySeconds mapping puts
 * the echo.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.ParamControl;
import com.selrorix.ui.PlaybackStub;
import com.selrorix.ui.SettingsHub;
import org.junit.jupiter.api.Test;

class WaveformNodeTest {

    static final int BLOCK = 1024;

    // the loudest output frame after an impulse at frame 100, over four blocks
    private static int echoFrame(float delayKnob) {
        // Each call builds a fresh node, so no echo carries over between calls.
        WaveformNode node = new WaveformNode(new TempoTrackFactory(null, null, "", ""), new PlaybackStub());
        ((ParamControl) node.controls.volumeParam).control.setValue(Float.valueOf(delayKnob));
        ((ParamControl) node.controls.modParam).control.setValue(Float.valueOf(0f));
        TimeContext time = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, new SettingsHub());
        int peak = -1;
        float loudest = 0f;
        for (int block = 0; block < 4; block++) {
            float[][] in = new float[2][BLOCK];
            if (block == 0) {
                in[0][100] = in[1][100] = 1f;
            }
            float[][] out = node.process(in, time);
            for (int i = 0; i < BLOCK; i++) {
                // The strict comparison keeps the earliest frame when later ones are equally loud.
                if (Math.abs(out[0][i]) > loudest) {
                    loudest = Math.abs(out[0][i]);
                    // Frame index across all four blocks: block 2, frame 5 gives 2053.
                    peak = block * BLOCK + i;
                }
            }
        }
        return peak;
    }

    @Test
    void delayKnobSetsTheEchoTimeInSeconds() {
        // Expected frame: 100 plus the delay in seconds times 44100, within 2 frames either way.
        assertEquals(100 + Math.round(delaySeconds(64f) * 44100), echoFrame(64f), 2);
        assertEquals(100 + Math.round(delaySeconds(127f) * 44100), echoFrame(127f), 2);
    }

    private static float delaySeconds(float knob) {
        // A separate node supplies the expected delay, so the test checks the echo position
        // against the node's own knob-to-seconds mapping.
        return new WaveformNode(new TempoTrackFactory(null, null, "", ""), new PlaybackStub()).toDelaySeconds(knob);
    }
}
