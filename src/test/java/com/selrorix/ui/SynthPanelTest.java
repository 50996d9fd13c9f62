package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import ru.dalravik.TimeContext;

class SynthPanelTest {

    @Test
    void noteWithAnActiveLfoRendersSound() {
        DeviceModel model = new DeviceModel(null, "", "") {
            @Override
            public ViewableModule build(Playback playback) {
                return new SynthPanel(this, playback);
            }
        };
        SynthPanel synth = (SynthPanel) model.build(new PlaybackStub());
        synth.lfo2CustomDepth.value.setValue(Float.valueOf(100f));
        synth.sendNote(new MidiNoteEvent(60, 100, true));
        TimeContext time = new TimeContext(0L, 512, 44100f, 120f, true, 0L, 0, new SettingsHub());

        double level = 0;
        for (int block = 0; block < 4; block++) {
            float[][] out = synth.process(null, time);
            assertNotNull(out);
            for (float v : out[0]) {
                level += Math.abs(v);
            }
        }
        assertTrue(level > 1.0, "level " + level);
    }
}
