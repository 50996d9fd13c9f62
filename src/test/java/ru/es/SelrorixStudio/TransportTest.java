package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Scene;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.KeyboardShortcuts;
import com.selrorix.ui.PagedTaskView;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SequencerTrack;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

// The transport of a session built as InitStep joins it (see PlaybackTest)
@Timeout(60)
class TransportTest {

	@Test
	void keysSetOnceTheSceneIsSetPlayAndStopAndToggleTheMetronome() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			IndexController controller = new IndexController();
			controller.playStopBtn = new ToggleButton();
			controller.recBtn = new ToggleButton();
			controller.metronomeBtn = new ToggleButton();
			Stage stage = new Stage();
			new KeyboardShortcuts(window, controller, stage);
			stage.setScene(new Scene(new Pane()));
			Runnable space = stage.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.SPACE));

			space.run();
			assertTrue(window.transportModel.isPlaying());
			space.run();
			assertFalse(window.transportModel.isPlaying());

			stage.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.M)).run();
			assertEquals(false, controller.recBtn.isSelected());
			assertEquals(true, controller.metronomeBtn.isSelected());
		});
	}

	@Test
	void theSongPlaysFromTheCursorOfTheTimeRuler() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.toolbar.modeProperty.set(1);
			window.transportModel.cursor.set(384);
			window.transportModel.play();
		});
		PlaybackTest.waitForTick(window, 384);
		Thread.sleep(100);
		int position = (Integer) window.transportModel.tick.get();
		FxThread.run(window.transportModel::tick);
		assertTrue(position >= 384 && position < 384 + 96, "position " + position);
	}

	@Test
	void anArmedTrackRecordsAClipWhileTheSongPlaysAndRecords() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = window.getSequencerTrack();
		Settings.getInstance().metronomeBeforeRec.set(false);
		FxThread.run(() -> {
			// the track's lane shows the recorded clip
			window.projectView = new ProjectView(window);
			window.toolbar.modeProperty.set(1);
			window.transportModel.cursor.set(384);
			window.transportModel.recording.set(true);
		});
		PlaybackTest.waitForTick(window, 384 + 12);
		FxThread.run(() -> track.soloState.set(true));
		PlaybackTest.waitForTick(window, 384 + 12 + 96);
		int clips = track.items.size();
		PagedTaskView recorded = (PagedTaskView) track.items.get(clips - 1);
		int start = (Integer) recorded.startFrame.get();
		int length = (Integer) recorded.length.get();
		FxThread.run(() -> {
			window.transportModel.tick();
			window.transportModel.recording.set(false);
		});
		Settings.getInstance().metronomeBeforeRec.set(true);

		assertEquals(2, clips);
		assertTrue(start >= 384 + 12 && start < 384 + 48, "start " + start);
		assertTrue(length >= 48, "length " + length);
	}

	@Test
	void theSongPlaysTheRangeOfTheTimeRulerAndLoopsOnIt() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.toolbar.modeProperty.set(1);
			window.transportModel.loopStart.set(96);
			window.transportModel.loopEnd.set(144);
			window.transportModel.cursor.set(96);
			window.transportModel.play();
		});
		long until = System.currentTimeMillis() + 2000;
		while (window.transportModel.isPlaying() && System.currentTimeMillis() < until) {
			Thread.sleep(2);
		}
		boolean stopped = !window.transportModel.isPlaying();
		int stoppedAt = (Integer) window.transportModel.positionProperty.get();

		FxThread.run(() -> {
			window.transportModel.setLoopEnabled(true);
			window.transportModel.play();
		});
		int highest = 0;
		until = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < until) {
			highest = Math.max(highest, (Integer) window.transportModel.positionProperty.get());
			Thread.sleep(2);
		}
		boolean looping = window.transportModel.isPlaying();
		FxThread.run(window.transportModel::tick);

		assertTrue(stopped);
		assertTrue(stoppedAt > 96 + 24 && stoppedAt <= 144, "stopped at " + stoppedAt);
		assertTrue(looping);
		assertTrue(highest <= 144, "highest " + highest);
	}

	@Test
	void theSongStopsAtItsEndWhenThePlayMenuGoesBackToTheStart() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.toolbar.modeProperty.set(1);
			window.transportModel.goToStartAfterEnd.set(true);
			window.transportModel.cursor.set(96);
			window.transportModel.play();
		});
		long until = System.currentTimeMillis() + 3000;
		int highest = 0;
		while (window.transportModel.isPlaying() && System.currentTimeMillis() < until) {
			highest = Math.max(highest, (Integer) window.transportModel.positionProperty.get());
			Thread.sleep(2);
		}
		boolean stopped = !window.transportModel.isPlaying();
		FxThread.run(window.transportModel::tick);

		assertTrue(stopped);
		assertEquals(window.getTimeline().getFrameCount(), highest, 12.0);
	}
}
