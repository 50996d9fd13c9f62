/*
 * Works with device holders on the session's first track. One test detaches the focused synth and
 * an added effect, then expects the focused slot empty and the effect gone from the pre-slots.
 * Another builds two named devices and expects each one's floating window to create its content.
 * The third opens an effect's window, selects a new track and then the first track again, and
 * expects the window to close and reopen. Device models are found in the workspace by their
 * class's simple name.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.MenuBuilder2Test;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ViewableModule;

import ru.es.SelrorixStudio.fxml.EditorBindings;

// The rack's remove item (DeviceMiniPanelController: owner.detach()) takes the device out of its track; its show button opens the device's window
class DeviceMiniPanelHolderTest {

	@Test
	void aRemovedInstrumentOrEffectLeavesItsTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			AudioTrack track = window.getSequencerTrack().grid;
			DeviceMiniPanelHolder synth = (DeviceMiniPanelHolder) track.focused.get();
			DeviceModel resonator = null;
			// The loop keeps the last match; if no model matches, resonator stays null and the
			// connect call below throws a NullPointerException.
			for (Object model : window.workspace.items) {
				if (model.getClass().getSimpleName().equals("PanelTrackFactory")) {
					resonator = (DeviceModel) model;
				}
			}
			DeviceMiniPanelHolder effect = new DeviceMiniPanelHolder(resonator.connect(track), track);
			track.preSlots.add(effect);

			// Detaching the focused synth must clear track.focused, and detaching the effect must
			// remove it from preSlots.
			synth.detach();
			effect.detach();

			assertNull(track.focused.get());
			assertFalse(track.preSlots.contains(effect));
		});
	}

	// the show button (DeviceMiniPanelController: device.getParameter().flush()) fills the device's window with its pane
	@Test
	void theSynthAndTheTouchPadHaveAWindowWithTheirPane() throws Exception {
		MainWindow window = PlaybackTest.session();
		AudioTrack track = window.getSequencerTrack().grid;
		// Each name is also the failure message of its assertion.
		for (String name : new String[] {"PaneTaskSource", "TrackTool"}) {
			DeviceModel model = MenuBuilder2Test.named(window.workspace.items, name);
			// Both connect and createContent run on the FX thread; only the results return to the
			// test thread.
			ViewableModule device = FxThread.call(() -> model.connect(track));
			assertNotNull(FxThread.call(() -> ((FloatingWindowBase) device.getParameter()).createContent()), name);
		}
	}

	// a device window open on a track hides when another track is selected and shows again on return, also behind a
	// device that has no window (StretchTrackFactoryA)
	@Test
	void anOpenDeviceWindowHidesWithItsTrackAndReturnsWithIt() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			// as the MainWindow constructor does
			window.windows = new StageFactory(new Stage(), window.editorDelegate);
			new EditorBindings(window).finish();
			SequencerTrack first = window.getSequencerTrack();
			AudioTrack track = first.grid;
			track.preSlots.add(new DeviceMiniPanelHolder(MenuBuilder2Test.named(window.workspace.items, "StretchTrackFactoryA").connect(track), track));
			DeviceMiniPanelHolder effect = new DeviceMiniPanelHolder(MenuBuilder2Test.named(window.workspace.items, "PanelTrackFactory").connect(track), track);
			track.preSlots.add(effect);
			// flush opens the effect's window, which the selection changes below must hide and
			// restore.
			effect.device.getPlayer().flush();
			SequencerTrack second = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
			window.documentModel.items.add(second);

			// Selecting the new track hides the window; selecting the first track again must
			// reopen it, even with the windowless device ahead of it in preSlots.
			window.documentModel.selectTrack(second);
			assertFalse(effect.device.getPlayer().isOpen());
			window.documentModel.selectTrack(first);
			assertTrue(effect.device.getPlayer().isOpen());
			effect.device.getPlayer().update();
		});
	}
}
