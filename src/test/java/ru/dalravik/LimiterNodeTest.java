/*
 * Steps the node's mode selector through every NoteLength and checks that processing one block
 * sets the window's rate from that length at 90 beats a minute.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.PlaybackStub;
import com.selrorix.ui.SettingsHub;
import org.junit.jupiter.api.Test;

class LimiterNodeTest {

    @Test
    void syncToggleTakesTheRateFromTheNoteLengthAndTempo() {
        LimiterNode resonator = new LimiterNode(new PanelTrackFactory(null, null, "", ""), new PlaybackStub());
        TimeContext time = new TimeContext(0L, 512, 44100f, 90f, true, 0L, 0, new SettingsHub());
        resonator.settings.filterSelector.getProperty().setValue(1f);

        for (int i = 0; i < NoteLength.values().length; i++) {
            resonator.settings.modeSelector.getProperty().setValue((float) i);
            resonator.process(new float[2][512], time);
            // The expected rate is the reciprocal of NoteLength.convert for the selected length at
            // tempo 90.
            assertEquals(1.0 / NoteLength.convert(NoteLength.values()[i], 90.0), resonator.window.value, 1e-6);
        }
    }
}
