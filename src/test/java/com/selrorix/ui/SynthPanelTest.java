/*
 * Builds a SynthPanel through an anonymous DeviceModel whose build returns it over a PlaybackStub.
 * A note timed at frame 2048 must be silent in earlier 512-frame blocks and audible after. A note
 * with the second LFO's depth raised must render sound over four blocks. The multiband meter
 * section must shape a mono buffer exactly as the left channel of a stereo one, in both COMPRESS
 * and TAPE modes.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class SynthPanelTest {

    static SynthPanel synth() {
        DeviceModel model = new DeviceModel(null, "", "") {
            @Override
            public ViewableModule build(Playback playback) {
                return new SynthPanel(this, playback);
            }
        };
        return (SynthPanel) model.build(new PlaybackStub());
    }

    /**
     * Sums the absolute samples of channel 0 only, as a rough loudness measure.
     */
    static double level(float[][] out) {
        double level = 0;
        for (float v : out[0]) {
            level += Math.abs(v);
        }
        return level;
    }

    @Test
    void aNoteStartsAtTheFrameItIsSentFor() {
        SynthPanel synth = synth();
        synth.sendNote(new MidiNoteEvent(60, 100, true, 2048L));

        double before = 0, after = 0;
        // Eight blocks starting at 0, 512, …, 3584; the four starting below 2048 count as before
        // the note, the four from 2048 on as after.
        for (long start = 0; start < 4096; start += 512) {
            double level = level(synth.process(null, new TimeContext(start, 512, 44100f, 120f, true, 0L, 0, new SettingsHub())));
            if (start < 2048) {
                before += level;
            } else {
                after += level;
            }
        }
        // A small tolerance rather than zero allows for tiny residual values before the note
        // starts.
        assertTrue(before < 1e-6, "before " + before);
        assertTrue(after > 0, "after " + after);
    }

    @Test
    void noteWithAnActiveLfoRendersSound() {
        SynthPanel synth = synth();
        synth.lfo2CustomDepth.value.setValue(Float.valueOf(100f));
        synth.sendNote(new MidiNoteEvent(60, 100, true));
        // The same context, starting at frame 0, is reused for all four blocks.
        TimeContext time = new TimeContext(0L, 512, 44100f, 120f, true, 0L, 0, new SettingsHub());

        double level = 0;
        for (int block = 0; block < 4; block++) {
            float[][] out = synth.process(null, time);
            for (float v : out[0]) {
                level += Math.abs(v);
            }
        }
        // The sum runs over 4 × 512 = 2048 left-channel samples, so exceeding 1.0 needs only a
        // small average level.
        assertTrue(level > 1.0, "level " + level);
    }

    // the tone shaper shapes a mono buffer (its first sample quiet) as it shapes the left channel of a stereo one
    @Test
    void theToneShaperShapesAMonoBufferAsTheLeftChannel() {
        for (ProcessMode mode : List.of(ProcessMode.COMPRESS, ProcessMode.TAPE)) {
            // The comparison is exact, and the mode's name labels the failing case.
            assertArrayEquals(shaped(2, mode)[0], shaped(1, mode)[0], mode.name());
        }
    }

    static float[][] shaped(int channels, ProcessMode mode) {
        SynthPanel synth = synth();
        float[][] buffers = new float[channels][512];
        for (float[] channel : buffers) {
            Arrays.fill(channel, 1, 512, 0.5f);
        }
        // Both constant signals are 0.5; the synth's own voices and output buffers are passed
        // through.
        synth.multiband.meterSection.process(buffers, new Signal(0.5f), new Signal(0.5f), mode, synth.voices, synth.outputBuffers,
                new TimeContext(0L, 512, 44100f, 120f, true, 0L, 0, new SettingsHub()));
        return buffers;
    }
}
