package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.ClipRegion;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.RefreshAction;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.SegmentStore;
import com.selrorix.ui.SelectionController;

@Timeout(60)
class SelectionControllerTest {

	// Edit › Delete with no note selected records this edit of the pattern (its snapshot stops at new Element("")):
	// the notes that start in the selected range go, and the range closes at its start
	@Test
	void deleteWithoutSelectedNotesRemovesTheNotesOfTheSelectedRange() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			SelectionController selection = window.getSequencerTrack().getSelectionController();
			SegmentStore store = selection.getStore();
			// one measure holds all three starts below
			store.setMeasureCount(1);
			// notes start at ticks 0, 48 and 120
			for (int start : new int[] {0, 48, 120}) {
				store.putEvent(start, 100, 12, new ScaleNote(NoteKind.PLAIN, 60, 0), false);
			}
			// the range 24 to 144 holds the starts 48 and 120 but not 0, so only the note at 0 is
			// kept
			selection.state.setMin(24);
			selection.state.setMax(144);
			new RefreshAction(selection).run();
			assertEquals(List.of(0L), store.events.stream().map(ClipRegion::getStartTime).collect(Collectors.toList()));
			// both ends sit at the old start, 24
			assertEquals(24, selection.state.getMin().intValue());
			assertEquals(24, selection.state.getMax().intValue());
		});
	}
}
