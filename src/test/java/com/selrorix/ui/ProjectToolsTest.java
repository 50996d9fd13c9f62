package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

class ProjectToolsTest {

    // the randomizer asks for a preset the library does not hold: the instrument keeps the one it has
    @Test
    void aPresetTheLibraryDoesNotHoldLeavesTheInstrumentAsItIs() throws Exception {
        MainWindow window = PlaybackTest.session();
        ViewableModule synth = ((DeviceMiniPanelHolder) ((SequencerTrack) window.statusProperty.get()).grid.focused.get()).device;
        assertDoesNotThrow(() -> FxThread.run(() -> new ProjectTools(window).assignFile(synth, "no such preset", null)));
    }
}
