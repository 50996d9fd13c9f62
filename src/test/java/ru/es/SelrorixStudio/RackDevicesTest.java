package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.MenuBuilder2Test;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SettingsHub;
import com.selrorix.ui.ViewableModule;

import ru.dalravik.TimeContext;

// Devices picked from the rack's menus and put where the rack puts them, on the session's track with a synth
class RackDevicesTest {

	// a note sent to the track goes through its MIDI effects to the synth
	@Test
	void aNoteThroughEveryMidiEffectTheMenuOffersReachesTheInstrument() throws Exception {
		// the session supplies a track whose focused holder carries a synth; the effects go in
		// front of it
		MainWindow window = PlaybackTest.session();
		AudioTrack track = ((SequencerTrack) window.statusProperty.get()).grid;
		List<DeviceModel> midiEffects = MenuBuilder2Test.offered(window, ClipKind.MIDI_EFFECT);
		// with an empty menu the loop adds nothing, and the test would only check the synth on its
		// own
		assertFalse(midiEffects.isEmpty());
		double level = FxThread.call(() -> {
			for (DeviceModel model : midiEffects) {
				// each effect is connected to the track and appended to its post slots in the
				// order the menu offers them
				track.postSlots.add(new DeviceMiniPanelHolder(model.connect(track), track));
			}
			track.sendNote(new MidiNoteEvent(60, 100, true, 0L));
			// the note is sent before the tick is dispatched, so this one tick carries it through
			// every effect
			track.dispatchTick(1, 0L);
			ViewableModule synth = ((DeviceMiniPanelHolder) track.focused.get()).device;
			// one block of 1024 frames at 44100 Hz and 120 bpm; its energy must exceed 1e-3 for
			// the note to count as arrived
			return MenuBuilder2Test.energy(synth.process(null, new TimeContext(0, 1024, 44100, 120, true, 0, 0, new SettingsHub())));
		});
		assertTrue(level > 1e-3, "level " + level);
	}

	@Test
	void theSamplerFromTheInstrumentMenuHasAWindowOnItself() throws Exception {
		MainWindow window = PlaybackTest.session();
		AudioTrack track = ((SequencerTrack) window.statusProperty.get()).grid;
		DeviceModel sampler = MenuBuilder2Test.named(MenuBuilder2Test.offered(window, ClipKind.INSTRUMENT), "CatalogDeviceModel");
		ViewableModule device = FxThread.call(() -> sampler.connect(track));
		// the player is a floating window whose settings field holds the very device it was made
		// from
		assertSame(device, ((FloatingWindowBase) device.getPlayer()).settings);
	}

	// it has no pane: like any device without one it has no window, which the rack's track switch skips
	@Test
	void thePassThroughEffectHasNoWindow() throws Exception {
		MainWindow window = PlaybackTest.session();
		AudioTrack track = ((SequencerTrack) window.statusProperty.get()).grid;
		// picked by its name as it stands in the audio effect menu
		DeviceModel passThrough = MenuBuilder2Test.named(MenuBuilder2Test.offered(window, ClipKind.AUDIO_EFFECT), "StretchTrackFactoryA");
		assertNull(FxThread.call(() -> passThrough.connect(track)).getPlayer());
	}
}
