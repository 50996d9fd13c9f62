package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.selrorix.ui.TrackState;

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
			list.changes.addListener((InvalidationListener) observable -> listed.add(list.tracks.contains(track)));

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
			audio.grid.presenter.selectFirstLocked();
			return audio;
		});

		ChannelSelector output = (ChannelSelector) track.grid.presenter.selectedProperty.get();
		assertSame(window.documentModel.defaultTrack.grid, output.selection.get());
		assertTrue(TrackControllerTest.rendered(window, track.grid));
	}
}
