/*
 * The piano roll is built by hand on the FX thread and its key handler is wired to the root of a
 * shown stage. That root takes the focus, and select-all is fired through the window's actions.
 * The note written into the track's store must then be the only member of three sets: the store's
 * events, the piano roll's selection and the selection controller's selected items.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.ClipRegion;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.Keys;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.ObservableSetView;
import com.selrorix.ui.PanelController2;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;

// The edits reach the piano roll when it has the focus: they are the current pattern's, and its selection is the window's
@Timeout(60)
class PanelController2Test {

	@Test
	void selectAllInTheFocusedPianoRollSelectsTheNotesOfTheCurrentPattern() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			SequencerTrack track = window.getSequencerTrack();
			// The region returned here is the one value that each of the three assertions must
			// find alone in its set.
			ClipRegion note = track.getSelectionController().getStore().putEvent(0, 100, 48, new ScaleNote(NoteKind.PLAIN, 60, 0), false);
			window.items = new Keys(window);
			// The selection view gets a supplier for the current track's selected items plus the
			// window's status property, not a fixed set.
			window.pianoRoll = new PanelController2(window, new SharedProperty(null), new ObservableSetView(
					() -> window.getSequencerTrack().getSelectionController().selectedItems, window.statusProperty), window.items);
			Pane pianoRollRoot = new Pane();
			Stage stage = new Stage();
			stage.setScene(new Scene(pianoRollRoot));
			// The stage is shown and the handler set up before the focus request, so the root
			// holds the focus when select-all runs.
			stage.show();
			window.pianoRoll.keyHandler.setup(pianoRollRoot, window.actions);
			pianoRollRoot.requestFocus();
			window.actions.selectAll();
			// The stage is hidden before the checks, so it does not stay open if one of them
			// throws.
			stage.hide();
			assertEquals(Set.of(note), track.getSelectionController().getStore().events);
			assertEquals(Set.of(note), window.pianoRoll.selection);
			assertEquals(Set.of(note), track.getSelectionController().selectedItems);
		});
	}
}
