/*
 * Saturates the same 440 Hz tone in two separate SaturatorNode instances at drive 64, one given
 * two channels and one given one. The mono output must match the stereo left channel within 1e-6
 * and must not be silent.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.PlaybackStub;
import com.selrorix.ui.SettingsHub;
import org.junit.jupiter.api.Test;

class SaturatorNodeTest {

    static final int BLOCK = 512;

    static float[][] tone(int channels) {
        float[][] buffers = new float[channels][BLOCK];
        for (float[] channel : buffers) {
            for (int i = 0; i < BLOCK; i++) {
                // Amplitude 0.8, 440 Hz at a 44100 Hz sample rate, so one cycle lasts about 100.2
                // samples.
                channel[i] = (float) (0.8 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            }
        }
        return buffers;
    }

    // a mono buffer is saturated as the left channel of a stereo one
    @Test
    void aMonoBufferIsSaturatedAsTheLeftChannel() {
        TimeContext time = new TimeContext(0L, BLOCK, 44100f, 120f, true, 0L, 0, new SettingsHub());
        SaturatorNode stereo = new SaturatorNode(new ViewFactory(null, null, "", ""), new PlaybackStub());
        // A second instance keeps any state left by the stereo call out of the mono result.
        SaturatorNode mono = new SaturatorNode(new ViewFactory(null, null, "", ""), new PlaybackStub());
        stereo.owner.drive.control.setValue(Float.valueOf(64f));
        mono.owner.drive.control.setValue(Float.valueOf(64f));

        float[] left = stereo.process(tone(2), time)[0];
        float[][] out = mono.process(tone(1), time);

        assertArrayEquals(left, out[0], 1e-6f);
        // The input at sample 100 is about 0.8·sin(−0.014) ≈ −0.011, just after the first full
        // cycle, so the output there must keep a magnitude above 0.01.
        assertTrue(Math.abs(out[0][100]) > 0.01f);
    }
}
