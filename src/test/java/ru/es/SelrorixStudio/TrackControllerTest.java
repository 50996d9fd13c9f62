package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.SequencerTrack;

// The engine renders the tracks of the session: a deleted track leaves its render groups
@Timeout(30)
class TrackControllerTest {

	/**
	 * true if any render group in the controller's cache holds the track
	 */
	static boolean rendered(MainWindow window, AudioTrack track) throws Exception {
		// the update runs on the FX thread after the change
		return FxThread.call(() -> {
			for (Object group : window.trackController.cache.values()) {
				// each cached group is used as a list of tracks
				if (((List) group).contains(track)) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	void aDeletedTrackIsNoLongerRendered() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = window.getSequencerTrack();
		// the track is rendered before the delete, so the last assertion tests the removal
		assertTrue(rendered(window, track.grid));

		// the delete runs on the FX thread; the next check runs there too, after it
		FxThread.run(() -> window.documentModel.removeTrack(track));

		assertFalse(rendered(window, track.grid));
	}
}
