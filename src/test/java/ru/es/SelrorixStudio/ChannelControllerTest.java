/*
 * Builds a solo toggle for the window's current track, clicks it and checks the solo set, then
 * disposes the track and checks that the multi-select is empty; every step runs inside one
 * FX-thread task, so nothing else queued on that thread runs between them.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.SequencerTrack;

import ru.es.SelrorixStudio.fxml.controllers.ChannelController;

// A track's solo button puts it in the session's solo set that the engine plays alone; deleting the track ends the solo
class ChannelControllerTest {

	@Test
	void theSoloButtonSolosTheTrackForTheEngineUntilTheTrackIsDeleted() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			SequencerTrack track = window.getSequencerTrack();
			ToggleButton solo = new ToggleButton();
			ChannelController.bindSoloButton(track, solo, window.hoverBinder);

			// Button PRIMARY with a click count of one; of the ten flags, only the fifth
			// (primaryButtonDown) is true, so no modifier key is held.
			solo.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
					false, false, false, false, true, false, false, false, false, false, null));
			// List.of makes this an exact check: the set holds this one track and nothing else.
			assertEquals(List.of(track), window.currentPanel.selectedTracks);

			// Disposing in the same task means the next check sees the state right after dispose
			// returns.
			track.dispose();
			assertTrue(window.currentPanel.multiSelect.isEmpty());
		});
	}
}
