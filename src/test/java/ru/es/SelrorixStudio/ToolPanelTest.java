package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.MidiDeviceManager;
import com.selrorix.ui.MidiOutput;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.StudioSettings;
import com.selrorix.ui.TestMidiPorts;
import com.selrorix.ui.ToolPanel;

// A controller moved on the external instrument of a track's MIDI output moves the track's control for it
class ToolPanelTest {

	@Test
	void aControllerComingBackFromTheOutputsDeviceSetsThePanelsControl() throws Exception {
		MainWindow window = PlaybackTest.session();
		ToolPanel panel = ((SequencerTrack) window.statusProperty.get()).grid.toolPanel;
		FxThread.run(() -> {
			window.midiInputs = window.midiManager = new MidiDeviceManager();
			panel.createContent();
			MidiOutput output = new MidiOutput(window, new StudioSettings(window), null);
			panel.selected.setValue(output);
			output.mainPort.set(TestMidiPorts.KEYBOARD);
		});
		TestMidiPorts.KEYBOARD.play(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 74, 99));
		assertEquals(99f, panel.findControl(new MidiPatchMessage(74)).level.getValue());
	}
}
