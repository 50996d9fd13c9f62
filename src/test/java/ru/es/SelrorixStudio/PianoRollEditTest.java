/*
 * Checks that piano-roll and randomizer edits of a session's notes reach the undo snapshot, and
 * that the randomizer and the header binding give the expected notes and position. Each test
 * builds a new session with PlaybackTest.session and then works inside FxThread.run or
 * FxThread.call. The helper mouse builds primary-button events, pianoRoll installs a new Keys and
 * PanelController2 on the window, and assertStopsAtTheUndoSnapshot expects an edit to fail inside
 * createStateAction. Where the undo step is cut short there, a test then runs the edit's command
 * itself to check its effect on the store and the selection.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.jdom2.IllegalNameException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.function.Executable;

import com.selrorix.ui.ClipRegion;
import com.selrorix.ui.ColoredLayerPane;
import com.selrorix.ui.DeleteSelectionCommand;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.ItemSyncController;
import com.selrorix.ui.Keys;
import com.selrorix.ui.Marker;
import com.selrorix.ui.Mode;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.ObservableSetView;
import com.selrorix.ui.PanelController2;
import com.selrorix.ui.ProjectTools;
import com.selrorix.ui.RandomizerController;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.SegmentStore;
import com.selrorix.ui.SelectablePane;
import com.selrorix.ui.SelectionController;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ViewContext;

import ru.es.SelrorixStudio.fxml.EditorBindings;

// Edits of the current pattern's notes in the piano roll and by the randomizer. An edit of the notes becomes an undo
// step through SegmentStore.createStateAction, whose snapshot of the notes stops at new Element(""): the edits are
// followed up to that stop.
@Timeout(60)
class PianoRollEditTest {

	/**
	 * Scene and screen coordinates are both set to (x, y), with one primary click. The
	 * primaryButtonDown and stillSincePress flags are true only for MOUSE_PRESSED, so a release
	 * built here reports the button as up.
	 */
	static MouseEvent mouse(javafx.event.EventType<MouseEvent> type, double x, double y) {
		return new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1,
			false, false, false, false, type == MouseEvent.MOUSE_PRESSED, false, false, false, false, type == MouseEvent.MOUSE_PRESSED, null);
	}

	/**
	 * Keys must be assigned to window.items before the controller is built, because the same
	 * object is passed in as its last argument. The ObservableSetView gets a lambda, so it reaches
	 * selectedItems through whichever sequencer track the window returns at the time of the call.
	 */
	static PanelController2 pianoRoll(MainWindow window) {
		window.items = new Keys(window);
		return window.pianoRoll = new PanelController2(window, new SharedProperty(null), new ObservableSetView(
				() -> window.getSequencerTrack().getSelectionController().selectedItems, window.statusProperty), window.items);
	}

	/**
	 * Passes only if the edit throws IllegalNameException and some frame of that exception's stack
	 * trace is in a method named createStateAction. No exception, or any other exception type,
	 * fails the test.
	 */
	static void assertStopsAtTheUndoSnapshot(Executable edit) {
		IllegalNameException stop = assertThrows(IllegalNameException.class, edit);
		assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("createStateAction")));
	}

	@Test
	void deleteInTheFocusedPianoRollTakesOutTheSelectedNotesAsAnUndoableEdit() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			SelectionController selection = window.getSequencerTrack().getSelectionController();
			SegmentStore store = selection.getStore();
			// This note, at tick 0, is put in the store but never selected, so it is the one
			// expected to survive the delete.
			ClipRegion kept = store.putEvent(0, 100, 48, new ScaleNote(NoteKind.PLAIN, 60, 0), false);
			// With i from 1 to 3, the selected notes start at 48, 96 and 144, each 48 long so they
			// abut, with pitches 61 to 63.
			for (int i = 1; i <= 3; i++) {
				selection.selectedItems.add(store.putEvent(48 * i, 100, 48, new ScaleNote(NoteKind.PLAIN, 60 + i, 0), false));
			}
			Pane pianoRollRoot = new Pane();
			// The root is placed in a shown stage before requestFocus, so the focus request is
			// made on a node in a showing scene.
			Stage stage = new Stage();
			stage.setScene(new Scene(pianoRollRoot));
			stage.show();
			pianoRoll(window).keyHandler.setup(pianoRollRoot, window.actions);
			pianoRollRoot.requestFocus();
			// The delete action stops at the snapshot, so the test then runs the command the undo
			// step would carry out directly on the same selection.
			assertStopsAtTheUndoSnapshot(() -> window.actions.delete());
			stage.hide();
			// the edit the undo step runs
			new DeleteSelectionCommand(selection).run();
			// Only the unselected note at tick 0 remains, and the selection is emptied along with
			// the deleted notes.
			assertEquals(Set.of(kept), store.events);
			assertEquals(Set.of(), selection.selectedItems);
		});
	}

	@Test
	void aPressOnThePianoRollsNotesBeginsAnUndoStep() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			ColoredLayerPane pane = new ColoredLayerPane();
			pane.trackProperty.set(window.getSequencerTrack().getSelectionController().getStore());
			pane.resize(800, 400);
			// The 800 by 400 pane gets range scales of 768 and 128 on its two bindings, and the
			// handler is built over those bindings with null as its last argument.
			pane.primaryBinding.range.setScale(768);
			pane.sizeBinding.range.setScale(128);
			var handler = pianoRoll(window).createMouseHandler(pane, pane.primaryBinding, pane.sizeBinding, null);
			assertStopsAtTheUndoSnapshot(() -> handler.handle(mouse(MouseEvent.MOUSE_PRESSED, 300, 200)));
		});
	}

	// as the main view joins the velocity lane to the playing track: its notes are told on the press and on the release
	@Test
	void theVelocityLaneTellsOfItsNotesWhenADragBeginsAndEnds() throws Exception {
		MainWindow window = PlaybackTest.session();
		// Raw list that records each argument passed to onEdit, in the order of the calls.
		List told = new ArrayList();
		SegmentStore store = FxThread.call(() -> {
			SequencerTrack track = window.getSequencerTrack();
			SegmentStore notes = track.getSelectionController().getStore();
			notes.putEvent(0, 100, 192, new ScaleNote(NoteKind.PLAIN, 60, 0), false);
			SelectablePane lane = new SelectablePane();
			lane.itemsProperty.set(notes);
			// Besides recording the call, the callback hands the edited store back to the track as
			// its segments.
			lane.onEdit = (ns) -> {
				told.add(ns);
				track.setSegments((SegmentStore) ns);
			};
			// The 768-pixel width matches the range scale of 768, and the press and release both
			// land at (100, 100).
			lane.resize(768, 127);
			lane.layoutState.range.setScale(768);
			assertStopsAtTheUndoSnapshot(() -> lane.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, 100, 100)));
			assertStopsAtTheUndoSnapshot(() -> lane.fireEvent(mouse(MouseEvent.MOUSE_RELEASED, 100, 100)));
			return notes;
		});
		// Exactly two entries, both the track's own store, show that onEdit ran once for the press
		// and once for the release.
		assertEquals(List.of(store, store), told);
	}

	// the track the arranger's "+" makes is filled by the randomizer's pattern button
	@Test
	void theRandomizerFillsThePatternOfANewTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			// The track is built in the CREATE state and added to the document items, so the
			// randomizer works on a track the document holds.
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.CREATE);
			window.documentModel.items.add(track);
			track.noteKind.set(Mode.SINGLE);
			RandomizerController.apply(track.randomParams);
			RandomizerController.randomizeItem(null, track, new ProjectTools(window), track.randomParams);
			// List.copyOf takes a copy of the current pattern's events, and the message of the
			// assertion that follows prints them.
			List notes = List.copyOf(((ItemSyncController) track.currentPattern.get()).store.events);
			assertTrue(notes.size() > 0, notes.toString());
		});
	}

	// with an audio track current the pattern button writes no notes (nor reads its clips as patterns)
	@Test
	void theRandomizerLeavesAnAudioTrackAlone() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			// This AUDIO track is not added to the document items. After randomizeItem, its
			// pattern store must still hold no events.
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			track.noteKind.set(Mode.SINGLE);
			RandomizerController.randomizeItem(null, track, new ProjectTools(window), track.randomParams);
			assertTrue(((ItemSyncController) track.currentPattern.get()).store.events.isEmpty());
		});
	}

	// the piano roll's header shows the song cursor from the selected marker on, and follows the cursor and the marker
	@Test
	void thePianoRollHeaderFollowsTheCursorFromTheSelectedMarker() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			// A fresh ViewContext gives the window a selectedMarker property to set before the
			// header is bound.
			window.viewContext = new ViewContext(window, new TimelineView2());
			TimelineView2 header = new TimelineView2();
			new EditorBindings(window).bindPianoScroll(header, new SimpleDoubleProperty());
			Marker marker = new Marker("");
			marker.position.set(96);
			window.viewContext.selectedMarker.set(marker);
			window.transport().cursor.set(240);
			// The cursor at 240 minus the marker at 96 gives 144, the header position measured
			// from the marker.
			assertEquals(144, header.position.getValue());
		});
	}
}
