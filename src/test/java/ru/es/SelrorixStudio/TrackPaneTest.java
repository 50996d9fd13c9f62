package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.ItemBase;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackPane;
import com.selrorix.ui.TrackState;

@Timeout(60)
class TrackPaneTest {

	// a drag hands a selected clip to another track's pane while no track to move it to is known: the clip stays
	@Test
	void aClipWithNoTrackToMoveToStaysOnItsTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.projectView = new ProjectView(window);
			SequencerTrack track = window.getSequencerTrack();
			TrackPane pane = track.getTrackPane();
			ItemBase clip = track.items.get(0);
			pane.selectedItems.add(clip);
			clip.owner = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT).getTrackPane();
			pane.snapshot();
			assertTrue(track.items.contains(clip));
		});
	}
}
