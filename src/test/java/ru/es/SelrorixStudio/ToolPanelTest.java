/*
 * Both tests put a fresh MIDI device manager on the window and route the test keyboard port to a
 * track on the FX thread: once as the device of a panel's selected output, and once as the track's
 * MIDI input. Each test then plays a control-change message from the test thread. It reads back
 * the level of the control matched by that controller number. Values pass straight through, so
 * controller 74 sent with value 99 reads 99, and controller 20 sent with 5 reads 5.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.MidiDeviceManager;
import com.selrorix.ui.MidiOutput;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.StudioSettings;
import com.selrorix.ui.TestMidiPorts;
import com.selrorix.ui.ToolPanel;

import ru.dalravik.Arpeggiator;

// Controllers reaching a track: from the external instrument of its MIDI output, and from its MIDI input
class ToolPanelTest {

	@Test
	void aControllerComingBackFromTheOutputsDeviceSetsThePanelsControl() throws Exception {
		MainWindow window = PlaybackTest.session();
		ToolPanel panel = ((SequencerTrack) window.statusProperty.get()).grid.toolPanel;
		FxThread.run(() -> {
			// One manager object fills both fields.
			window.midiInputs = window.midiManager = new MidiDeviceManager();
			panel.createContent();
			MidiOutput output = new MidiOutput(window, new StudioSettings(window), null);
			panel.selected.setValue(output);
			// The port is set last, after the output is selected in the panel and the content is
			// created.
			output.mainPort.set(TestMidiPorts.KEYBOARD);
		});
		// Channel 0, controller 74, value 99, sent outside the FX task that set the port up.
		TestMidiPorts.KEYBOARD.play(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 74, 99));
		assertEquals(99f, panel.findControl(new MidiPatchMessage(74)).level.getValue());
	}

	// a controller from the keyboard chosen as the track's MIDI input moves the knob of a MIDI effect it matches
	@Test
	void aControllerFromTheTracksInputMovesAMidiEffectsKnob() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = (SequencerTrack) window.statusProperty.get();
		Arpeggiator arpeggiator = FxThread.call(() -> {
			window.midiInputs = window.midiManager = new MidiDeviceManager();
			// The workspace's first item serves as the effect's model, and the track's grid serves
			// as its track.
			Arpeggiator effect = new Arpeggiator((DeviceModel) window.workspace.items.get(0), track.grid);
			track.grid.postSlots.add(new DeviceMiniPanelHolder(effect, track.grid));
			// The keyboard is chosen only after the effect is in the slots, so the effect is
			// already there when messages arrive.
			track.grid.toolPanel.menu.set(TestMidiPorts.KEYBOARD);
			return effect;
		});
		TestMidiPorts.KEYBOARD.play(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 20, 5));
		assertEquals(5f, arpeggiator.findControl(new MidiPatchMessage(20)).level.getValue());
	}
}
