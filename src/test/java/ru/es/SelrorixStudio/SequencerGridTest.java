package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SequencerGrid;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TimelineView;
import com.selrorix.ui.ToolPanel2;

@Timeout(60)
class SequencerGridTest {

	// a grid is built before any track is given to it (the main view's, and each track's first); a track's grid shows its pattern
	@Test
	void theGridIsBuiltWithoutATrackAndShowsTheCurrentPatternOfItsTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			SequencerTrack track = window.getSequencerTrack();
			// the track is selected before any view is built
			window.documentModel.selectTrack(track);
			// one panel fills the menu bar, points and tools, and one timeline view fills both
			// timeline fields, so the grid is built with all of these in place
			window.menuBar = window.points = window.tools = new ToolPanel2(window);
			window.projectView = new ProjectView(window);
			window.timeline = window.timelineView = new TimelineView(window);
			// the grid's view state is the very store of the track's selection controller
			assertSame(track.getSelectionController().getStore(), new SequencerGrid(window, track).viewState.get());
		});
	}
}
