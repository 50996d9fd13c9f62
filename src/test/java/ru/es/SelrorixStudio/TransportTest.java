/*
 * Six tests take a session from PlaybackTest.session(), and three take one from started(), which
 * repeats the start's own steps. The playback tests set up the transport on the FX thread, wait
 * for a tick on the test thread, and sample the position or the output level. They end by calling
 * the transport's tick on the FX thread. All positions and ranges are given in ticks.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javafx.scene.Scene;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.AbstractMidiReceiver;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.DevicePlayer;
import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.KeyboardShortcuts;
import com.selrorix.ui.PagedTaskView;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.TrackState;

import app.ControllerRegistry;
import app.StudioApp;
import app.WindowRegistry;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

// The transport of a session built as InitStep joins it (see PlaybackTest)
@Timeout(60)
class TransportTest {

	// the start's first three steps, the window's dialogs made as start() makes them; the fourth stops at
	// PseudoClass.getPseudoClass(""), so the session is released as the last step releases it
	static MainWindow started() throws Exception {
		// The project is a temp file that holds only a song root element, written by
		// FileHelper.saveXmlGz and deleted when the JVM exits.
		File project = File.createTempFile("song", "");
		project.deleteOnExit();
		FileHelper.saveXmlGz(new Element("song"), project);
		return FxThread.call(() -> {
			// Fresh registries mean no window or controller from an earlier test can be reached
			// through these static fields.
			WindowRegistry.current = new WindowRegistry();
			StudioApp.events = new ControllerRegistry();
			MainWindow window = new MainWindow(project, false, null);
			window.stage = new MainStage(window);
			// The StageFactory is built on the stage set just above, so MainStage has to be made
			// first; one object fills both stageFactory and dialogs.
			window.stageFactory = window.dialogs = new StageFactory(window.stage, window.editorDelegate);
			// Steps 1 to 3 run in order, each on a new InitStep.
			for (int step = 1; step <= 3; step++) {
				new InitStep(window, step).runStep();
			}
			// The first key that the playersByKey key set yields is the one rendered.
			window.trackController.render(window.trackController.playersByKey.keySet().iterator().next());
			window.sessionState.markReady();
			window.sessionState.runTasks();
			return window;
		});
	}

	@Test
	void keysSetOnceTheSceneIsSetPlayAndStopAndToggleTheMetronome() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			IndexController controller = new IndexController();
			controller.playStopBtn = new ToggleButton();
			controller.recBtn = new ToggleButton();
			controller.metronomeBtn = new ToggleButton();
			Stage stage = new Stage();
			// The shortcuts are made before the scene is set, and the accelerators below are read
			// from the scene set afterwards.
			new KeyboardShortcuts(window, controller, stage);
			stage.setScene(new Scene(new Pane()));
			// A bare SPACE combination with no modifier keys.
			Runnable space = stage.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.SPACE));

			// Running the same action twice turns playing on and then off.
			space.run();
			assertTrue(window.transportModel.isPlaying());
			space.run();
			assertFalse(window.transportModel.isPlaying());

			// M selects the metronome button and leaves the record button unselected.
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
		// After reaching 384 and 100 ms more, the position must lie in [384, 480): the song
		// started at the cursor and ran less than 96 ticks.
		PlaybackTest.waitForTick(window, 384);
		Thread.sleep(100);
		// The tick is read before the stop, so stopping cannot change it.
		int position = (Integer) window.transportModel.tick.get();
		FxThread.run(window.transportModel::tick);
		assertTrue(position >= 384 && position < 384 + 96, "position " + position);
	}

	@Test
	void anArmedTrackRecordsAClipWhileTheSongPlaysAndRecords() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = window.getSequencerTrack();
		// The setting is switched off for this run and set back to true after the clip is read.
		Settings.getInstance().metronomeBeforeRec.set(false);
		FxThread.run(() -> {
			// the track's lane shows the recorded clip
			window.projectView = new ProjectView(window);
			window.toolbar.modeProperty.set(1);
			window.transportModel.cursor.set(384);
			window.transportModel.recording.set(true);
		});
		// Recording is on from the cursor, and the track is switched at 396 or later, so the clip
		// cannot start before 396.
		PlaybackTest.waitForTick(window, 384 + 12);
		FxThread.run(() -> track.soloState.set(true));
		// The further 96 ticks give the clip time to grow past 48.
		PlaybackTest.waitForTick(window, 384 + 12 + 96);
		// The recorded clip is the last one; alongside the session's clip the count must be 2.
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
		// Start in [396, 432) and length at least 48.
		assertTrue(start >= 384 + 12 && start < 384 + 48, "start " + start);
		assertTrue(length >= 48, "length " + length);
	}

	@Test
	void theSongLoopsOnTheRangeOfTheTimeRulerAndStopsAtItsEndWhenLoopingIsOff() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.toolbar.modeProperty.set(1);
			// The loop runs from 96 to 144, and the cursor starts it at 96.
			window.transportModel.loopStart.set(96);
			window.transportModel.loopEnd.set(144);
			window.transportModel.cursor.set(96);
			window.transportModel.play();
		});
		PlaybackTest.waitForTick(window, 96);
		int highest = 0;
		boolean wrapped = false;
		int last = 96;
		long until = System.currentTimeMillis() + 1500;
		// The position is polled every 2 ms for 1.5 s: highest keeps the maximum seen, and wrapped
		// turns true when a reading drops below the one before, as a jump from 144 back to 96
		// does.
		while (System.currentTimeMillis() < until) {
			int position = (Integer) window.transportModel.positionProperty.get();
			highest = Math.max(highest, position);
			wrapped |= position < last;
			last = position;
			Thread.sleep(2);
		}
		// Still playing after 1.5 s means the song looped instead of running past 144.
		boolean looping = window.transportModel.isPlaying();

		// as an export switches it off
		FxThread.run(() -> window.transportModel.setLoopEnabled(false));
		until = System.currentTimeMillis() + 2000;
		// With looping off, playback must end within 2 s; the loop exits as soon as it does.
		while (window.transportModel.isPlaying() && System.currentTimeMillis() < until) {
			Thread.sleep(2);
		}
		boolean stopped = !window.transportModel.isPlaying();
		int stoppedAt = (Integer) window.transportModel.positionProperty.get();
		FxThread.run(window.transportModel::tick);

		assertTrue(looping);
		assertTrue(wrapped);
		assertTrue(highest <= 144, "highest " + highest);
		assertTrue(stopped);
		// The song must stop inside the loop range, 96 to 144.
		assertTrue(stoppedAt >= 96 && stoppedAt <= 144, "stopped at " + stoppedAt);
	}

	@Test
	void theSongGoesBackToItsStartAfterItsEndWhenThePlayMenuAsks() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			window.toolbar.modeProperty.set(1);
			window.transportModel.goToStartAfterEnd.set(true);
			window.transportModel.cursor.set(96);
			window.transportModel.play();
		});
		PlaybackTest.waitForTick(window, 96);
		long until = System.currentTimeMillis() + 3000;
		int highest = 0;
		int position = 96;
		// Polls until the position drops below 96 (it went back) or 3 s pass.
		while (position >= 96 && System.currentTimeMillis() < until) {
			position = (Integer) window.transportModel.positionProperty.get();
			highest = Math.max(highest, position);
			Thread.sleep(2);
		}
		boolean playing = window.transportModel.isPlaying();
		FxThread.run(window.transportModel::tick);

		assertTrue(playing);
		// A position below 48 shows it went back near the start.
		assertTrue(position < 48, "position " + position);
		// A highest position within 12 ticks of the frame count shows it reached the song's end
		// first.
		assertEquals(window.getTimeline().getFrameCount(), highest, 12.0);
	}

	// the engine hands each block the tick it plays at while looping too: an audio clip's fades sit where the clip is
	@Test
	void anAudioClipSoundsWhileTheSongLoopsOverIt() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> window.documentModel.items.remove(window.getSequencerTrack()));
		// 192 ticks' worth of a 440 Hz sine at 44100 samples per second; at 500 samples per tick,
		// for example, that is 96000 samples.
		float[] tone = new float[(int) (192 * PlaybackTest.samplesPerTick(window))];
		for (int i = 0; i < tone.length; i++) {
			tone[i] = (float) Math.sin(2 * Math.PI * 440 * i / 44100);
		}
		SequencerTrack track = AudioClipPlaybackTest.clip(window, tone).owner;
		DevicePlayer device = (DevicePlayer) window.trackController.activeProperty.get();
		FxThread.run(() -> {
			// The clip's track is routed to a selector on the default track's grid.
			track.grid.presenter.selectedProperty.set(new ChannelSelector(track.song.defaultTrack.grid));
			window.toolbar.modeProperty.set(1);
			window.transportModel.loopStart.set(0);
			window.transportModel.loopEnd.set(192);
			window.transportModel.play();
		});
		// After tick 24, the loudest block is measured up to tick 144; the 0 to 192 loop wraps
		// past the clip's end.
		PlaybackTest.waitForTick(window, 24);
		double loudest = PlaybackTest.loudestUntil(window, device, 144);
		FxThread.run(window.transportModel::tick);

		assertTrue(loudest > 0.01, "loudest block " + loudest);
	}

	@Test
	void theMetronomeClicksThroughTheTrackTheStartMakesForIt() throws Exception {
		MainWindow window = started();
		DevicePlayer device = (DevicePlayer) window.trackController.activeProperty.get();
		FxThread.run(() -> {
			// The metronome is switched on before play, and the loudest block from tick 24 to 96
			// must exceed 0.001.
			window.metronomeTimer.valueProperty.setValue(true);
			window.toolbar.modeProperty.set(1);
			window.transportModel.play();
		});
		PlaybackTest.waitForTick(window, 24);
		double loudest = PlaybackTest.loudestUntil(window, device, 96);
		FxThread.run(window.transportModel::tick);

		assertTrue(loudest > 0.001, "loudest block " + loudest);
	}

	// the hidden click track is the song's first: deleting a track selects the next one the arranger shows
	@Test
	void deletingATrackSelectsTheNextShownTrackNotTheMetronomes() throws Exception {
		MainWindow window = started();
		FxThread.run(() -> {
			SequencerTrack a = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
			SequencerTrack b = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
			window.documentModel.items.addAll(a, b);
			// ClipTransform.apply on a is the step under test; afterwards b must be the current
			// track.
			ClipTransform.apply(a);
			assertSame(b, window.getSequencerTrack());
		});
	}

	@Test
	void anExportOfAnEmptySongWithTheMetronomeOnIsSilent() throws Exception {
		MainWindow window = started();
		FxThread.run(() -> {
			// as the start's fourth step selects it
			window.documentModel.selectTrack(window.documentModel.defaultTrack);
			window.metronomeTimer.valueProperty.setValue(true);
		});
		// as FileExporter.export sets it for the render
		AbstractMidiReceiver.ignoreMessages = true;
		// Blocks with energy above 1e-6 count as audible, and none may count.
		long audible = PlaybackTest.export(window).stream().filter(block -> PlaybackTest.energy(block) > 1e-6).count();
		AbstractMidiReceiver.ignoreMessages = false;

		assertEquals(0, audible);
	}
}
