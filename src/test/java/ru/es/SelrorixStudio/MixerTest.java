package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.InvalidationRefresher;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.PanelRefresher;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ViewContext;

// The mixer and the track list follow the session's tracks; a new track plays into the master
@Timeout(30)
class MixerTest {

	@Test
	void addingAndDeletingATrackIsAnnouncedOnceTheTrackListIsRebuilt() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			ItemListPane2 list = window.documentModel;
			SequencerTrack track = new SequencerTrack(null, list, false, false, TrackState.AUDIO);
			List<Boolean> listed = new ArrayList<>();
			// Each change records whether tracks holds the track. This shows the change is
			// announced after tracks is rebuilt, not before.
			list.changes.addListener((InvalidationListener) observable -> listed.add(list.tracks.contains(track)));

			// Adding and then removing must give exactly two announcements.
			list.items.add(track);
			list.removeTrack(track);

			assertEquals(List.of(true, false), listed);
		});
	}

	// the box TrackStrip fills for a track that shows levels; the strips themselves stop at Color.web("")
	@Test
	void aStripsBoxHoldsNeitherItsOwnTrackNorItsSiblings() throws Exception {
		MainWindow window = PlaybackTest.session();
		HBox box = new HBox();
		// The refresher runs on the test thread. The box is read in a later FX run, so anything it
		// queued on the FX thread has run first.
		new PanelRefresher(new InvalidationRefresher(null, box, window.getSequencerTrack())).run();

		FxThread.run(() -> {
			assertTrue(box.getChildren().isEmpty());
			assertFalse(box.isVisible());
		});
	}

	@Test
	void aNewAudioTrackPlaysIntoTheMaster() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = FxThread.call(() -> {
			// ItemListPane2.createTrack up to its pane, which stops at FxmlView's System.getProperty("")
			SequencerTrack audio = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			window.documentModel.items.add(audio);
			// The first output picked for a new audio track must be the master's grid.
			audio.grid.presenter.selectFirstLocked();
			return audio;
		});

		ChannelSelector output = (ChannelSelector) track.grid.presenter.selectedProperty.get();
		assertSame(window.documentModel.defaultTrack.grid, output.selection.get());
		assertTrue(TrackControllerTest.rendered(window, track.grid));
	}

	// a MIDI file dropped on the arranger or opened comes in on a new instrument track of the ready window, up to the
	// track's pane: FxmlView's System.getProperty("") stops ItemListPane2.createTrack before ProjectFiles.loadFile reads the notes
	@Test
	void anOpenedMidiFileComesInOnANewInstrumentTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		List tracks = window.documentModel.items;
		int before = tracks.size();
		FxThread.run(() -> {
			// openFile acts only on a ready window, so readiness is set first.
			window.readyProperty.set(true);
			// openFile throws IllegalArgumentException here, but the track is already in the list
			// by then.
			assertThrows(IllegalArgumentException.class, () -> new ViewContext(window, new TimelineView2()).openFile(new File("notes.mid")));
		});
		// Read after the FX run returns: exactly one track was added even though openFile threw.
		assertEquals(before + 1, tracks.size());
		assertSame(TrackState.MIDI, ((SequencerTrack) tracks.get(before)).mode.get());
	}
}
