/*
 * Builds a playable session and tests playback, export, scheduling and recording against it.
 * session wires transport, tempo, scheduler, engine and track controller onto a MainWindow, adds
 * one track with a synth and a one-note clip, renders a player and marks the session ready; the
 * package's other tests start from it. Helpers turn ticks into samples, measure the energy and
 * zero-crossing frequency of blocks, poll the transport position, and export the song through
 * OfflineRenderTask as a list of 1024-frame blocks. Tests compare timing, pitch and end silence
 * with values derived from samplesPerTick.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleDoubleProperty;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.BarTaskScheduler;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.DevicePlayer;
import com.selrorix.ui.FloatBufferSink;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.MenuBuilder2Test;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.OfflineRenderTask;
import com.selrorix.ui.PagedTaskView;
import com.selrorix.ui.PanelController;
import com.selrorix.ui.PeriodicGcMonitor;
import com.selrorix.ui.PlaybackScheduler;
import com.selrorix.ui.PlaybackStateListener;
import com.selrorix.ui.Resource;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.ScheduledLoader;
import com.selrorix.ui.SelectionModel;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SessionUpdater;
import com.selrorix.ui.SynthPanel;
import com.selrorix.ui.TempoMap;
import com.selrorix.ui.TrackController;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.TransportModel;
import com.selrorix.ui.WavWriter;

import app.ControllerRegistry;
import app.StudioApp;
import ru.dalravik.AudioEngineSetup;
import ru.dalravik.PlaybackEngine;
import ru.dalravik.TimeContext;

// The session's engine parts joined as InitStep joins them, past the empty-string stops (the FXML panes and
// colours), with one track holding a synth and a clip with one note, A (MIDI 69). The synth's wave tables stop at
// IoUtils.readResource(..., ""), so its tone is compared with the synth's own rendering of the note, not with 440 Hz.
@Timeout(60)
public class PlaybackTest {

	/**
	 * Tick at which the session's only note starts; tests wait for it and derive the note's first
	 * and last blocks from it.
	 */
	static final int NOTE_START = 24;

	/**
	 * Each call makes a new temporary directory, marked for deletion on exit together with its
	 * song entry, and a new studio window, then replaces the static StudioApp.events. In the steps
	 * below, each object is built after the objects its constructor takes: tempoMap before the
	 * scheduler, and the scheduler before the engine, which then becomes the track controller's
	 * rootNode.
	 */
	public static MainWindow session() throws Exception {
		Path dir = Files.createTempDirectory("project");
		dir.toFile().deleteOnExit();
		dir.resolve("song").toFile().deleteOnExit();
		MainWindow window = MenuBuilder2Test.studio(dir);
		return FxThread.call(() -> {
			StudioApp.events = new ControllerRegistry();
			window.sessionExport = window.statusBar;
			window.projectPaths = window.presets;
			window.toolbar = new SettingsModel(window);
			window.transportModel = new TransportModel();
			window.selection = window.selectionModel = new SelectionModel();
			window.currentPanel = new SelectionModel2(window);
			window.trackController = new TrackController(window, window.sessionState, window.stageFactory);
			com.selrorix.ui.SettingsModel tempoSettings = new com.selrorix.ui.SettingsModel();
			window.attach(tempoSettings);
			// The bidirectional binding ties the transport's bpm to the settings' sizeProperty,
			// and samplesPerTick reads the tempo back from the transport side.
			window.transportModel.tempo.bpm.bindBidirectional(tempoSettings.sizeProperty);
			window.tempoMap = new TempoMap(tempoSettings);
			PlaybackScheduler scheduler = new PlaybackScheduler(window, window.tempoMap);
			window.engine = new PlaybackEngine(window, scheduler, window.trackController);
			window.trackController.rootNode = window.engine;
			AudioEngineSetup.createDevices();
			AudioEngineSetup.configure(window.trackController);
			// A single ScheduledLoader serves as both playback timer and metronome timer, and it
			// is registered as a frame listener too.
			window.playbackTimer = window.metronomeTimer = new ScheduledLoader(window);
			scheduler.addFrameListener(window.metronomeTimer);
			scheduler.addFrameListener(new BarTaskScheduler(window));
			scheduler.addEventListener(new SessionUpdater(window));
			scheduler.addEventListener(new PlaybackStateListener(window));
			scheduler.addEventListener(new PeriodicGcMonitor());
			new PanelController(window);
			window.documentModel = window.defaultGroup = window.trackRegistry = new ItemListPane2(window.sessionState, window, null);
			window.arrangement = window.root = window.documentModel;
			window.attach(window.documentModel);

			// ItemListPane2.createTrack up to its pane, which stops at FxmlView's System.getProperty("")
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
			window.documentModel.items.add(track);
			// Routes the track's grid to the song's default track grid through a ChannelSelector,
			// the same routing the audio-clip export test applies to its track.
			track.grid.presenter.selectedProperty.set(new ChannelSelector(track.song.defaultTrack.grid));
			window.statusProperty.set(track);
			// The synth is built on the first workspace item cast to DeviceModel, so any other
			// type at index 0 throws ClassCastException.
			track.grid.focused.set(new DeviceMiniPanelHolder(new SynthPanel((DeviceModel) window.workspace.items.get(0), track.grid), track.grid));
			// Recomputed after the device is set. The scheduling test shows that updateActivity
			// sets a grid's suspended flag.
			track.grid.updateActivity();
			// The clip spans 192 ticks, four beats at 48 a beat. Its note runs from tick 24 for 96
			// ticks, ending at tick 120.
			PagedTaskView clip = new PagedTaskView(0, 192, track);
			track.items.add(clip);
			clip.store.putEvent(NOTE_START, 100, 96, new ScaleNote(NoteKind.PLAIN, 69, 0), false);

			// Renders whichever player key the key set's iterator yields first; next() throws if
			// no player has been registered.
			window.trackController.render(window.trackController.playersByKey.keySet().iterator().next());
			window.sessionState.markReady();
			return window;
		});
	}

	// 48 ticks a beat
	static double samplesPerTick(MainWindow window) {
		// 44100 * 60 is the int 2646000, divided by bpm times 48 ticks a beat. At 120 bpm: 2646000
		// / 5760 = 459.375 samples a tick. The bpm property must hold a Double, or the cast
		// throws.
		return 44100 * 60 / ((Double) window.transportModel.tempo.bpm.get() * 48);
	}

	/**
	 * A plain sum of squares, not scaled by length, so the thresholds in the tests depend on the
	 * block sizes (512 or 1024) they measure.
	 */
	static double energy(float[] block) {
		double sum = 0;
		for (float value : block) {
			sum += value * value;
		}
		return sum;
	}

	// rising zero crossings a second
	static double frequency(List<float[]> blocks) {
		// last carries over between blocks, so a crossing at a block boundary counts. Because last
		// starts at 0, the very first sample can never count.
		int crossings = 0;
		float last = 0;
		for (float[] block : blocks) {
			for (float value : block) {
				if (last < 0 && value >= 0) {
					crossings++;
				}
				last = value;
			}
		}
		// Assumes every block holds 1024 frames at 44100 Hz. Example: 30 blocks are 30720 frames,
		// about 0.697 s, so a 440 Hz sine gives about 306 crossings.
		return crossings / (blocks.size() * 1024 / 44100.0);
	}

	static void waitForTick(MainWindow window, int tick) throws InterruptedException {
		// Busy-waits in 2 ms steps with no limit of its own; only the class-level 60 s timeout
		// ends a position that never advances.
		while ((Integer) window.transportModel.positionProperty.get() < tick) {
			Thread.sleep(2);
		}
	}

	// the energy of the loudest block the device plays until the position reaches the tick
	static double loudestUntil(MainWindow window, DevicePlayer device, int tick) throws InterruptedException {
		double loudest = 0;
		while ((Integer) window.transportModel.positionProperty.get() < tick) {
			// Samples the output's last block once per poll, so blocks produced between two polls
			// go unmeasured.
			loudest = Math.max(loudest, energy(device.outputs[0].last));
			Thread.sleep(2);
		}
		return loudest;
	}

	@Test
	void aNoteOfATrackSoundsThroughTheDeviceWhileThePositionAdvancesAtTheTempo() throws Exception {
		MainWindow window = session();
		// a new block size reopens the device
		FxThread.run(() -> window.trackController.blockSizeProperty.set(512));
		DevicePlayer device = (DevicePlayer) window.trackController.activeProperty.get();
		FxThread.run(window.transportModel::play);
		waitForTick(window, NOTE_START);
		// The sample count and the tick position are read at the same point, so the elapsed
		// samples and ticks below cover the same stretch of playback.
		long startSamples = window.trackController.lastUpdate;
		int startTicks = (Integer) window.transportModel.positionProperty.get();
		double loudest = loudestUntil(window, device, NOTE_START + 48);
		double samples = window.trackController.lastUpdate - startSamples;
		int ticks = (Integer) window.transportModel.positionProperty.get() - startTicks;
		FxThread.run(window.transportModel::tick);

		assertTrue(loudest > 0.001, "loudest block " + loudest);
		// The block size of 512 set before playback must reach the length of the device's output
		// block.
		assertEquals(512, device.outputs[0].last.length);
		// Elapsed samples divided by samples per tick must match the elapsed ticks within 3.
		assertEquals(samples / samplesPerTick(window), ticks, 3.0);
		// The Long position must agree with the Integer positionProperty within 3 ticks.
		assertEquals(ticks + startTicks, ((Long) window.transportModel.position.get()).doubleValue(), 3.0);
	}

	// the song exported through the project's own render task and WAV writer
	static List<float[]> export(MainWindow window) throws Exception {
		WavWriter wav = new WavWriter(null, 32, 44100f, 1024);
		List<float[]> blocks = new ArrayList<>();
		// the writer's own file stops at RandomAccessFile(file, ""): the blocks are read from its buffers instead
		Resource output = new Resource() {
			public void open() throws IOException {
				wav.open();
			}

			public void write() throws IOException {
				float[] block = new float[1024];
				for (int i = 0; i < block.length; i++) {
					block[i] = wav.getBuffers()[0].buffer.getFloat(i * Float.BYTES);
				}
				blocks.add(block);
				wav.write();
			}

			public void start() {
				wav.start();
			}

			public FloatBufferSink[] getBuffers() {
				return wav.getBuffers();
			}
		};
		// Renders at 44100 Hz in 1024-frame blocks, with a fresh progress property and a status
		// callback that does nothing.
		new OfflineRenderTask(window, window.trackController, window.engine).run(44100f, 1024, new SimpleDoubleProperty(), status -> {
		}, true, output);
		return blocks;
	}

	@Test
	void exportOfAToneTrackIsThatToneAndEndsAtTheSongsEnd() throws Exception {
		MainWindow window = session();
		List<float[]> blocks = export(window);

		// the instrument's own tone for the note, rendered straight
		SynthPanel synth = new SynthPanel((DeviceModel) window.workspace.items.get(0), window.getSequencerTrack().grid);
		synth.sendNote(new MidiNoteEvent(69, 100, true));
		List<float[]> tone = new ArrayList<>();
		for (int block = 0; block < 40; block++) {
			tone.add(synth.process(null, new TimeContext(block * 1024L, 1024, 44100f, 110f, true, 0L, 0, window.trackController.renderer))[0]);
		}

		// the song ends two bars after its clip
		assertEquals((192 + 384) * samplesPerTick(window) / 1024, blocks.size(), 2.0);
		// noteFrom is the block after the one holding tick 36, a quarter beat into the note, and
		// noteTo is the block holding tick 120, where the note ends; subList excludes noteTo. At
		// 120 bpm this gives blocks 17 to 52.
		int noteFrom = (int) ((NOTE_START + 12) * samplesPerTick(window) / 1024) + 1;
		int noteTo = (int) ((NOTE_START + 96) * samplesPerTick(window) / 1024);
		// The direct rendering skips its first 10 blocks before the pitch is compared, so the two
		// are measured away from the note's onset.
		assertEquals(frequency(tone.subList(10, 40)), frequency(blocks.subList(noteFrom, noteTo)), 3.0);
		assertTrue(energy(blocks.get(noteFrom)) > 0.01);
		assertTrue(energy(blocks.get(blocks.size() - 1)) < 1e-6);
	}

	@Test
	void exportOfATrackWithA440HzClipIsA440HzToneAndEndsAtTheSongsEnd() throws Exception {
		MainWindow window = session();
		// Removing the synth track leaves the audio clip as the only sound in the export.
		FxThread.run(() -> window.documentModel.items.remove(window.getSequencerTrack()));
		// the sample lasts as long as its clip
		float[] tone = new float[(int) (192 * samplesPerTick(window))];
		for (int i = 0; i < tone.length; i++) {
			tone[i] = (float) Math.sin(2 * Math.PI * 440 * i / 44100);
		}
		SequencerTrack track = AudioClipPlaybackTest.clip(window, tone).owner;
		// routed to the master as the session's other tracks are
		FxThread.run(() -> track.grid.presenter.selectedProperty.set(new ChannelSelector(track.song.defaultTrack.grid)));
		List<float[]> blocks = export(window);

		// Two blocks are dropped at each end of the clip, so the pitch is measured away from its
		// start and end.
		int clipEnd = (int) (192 * samplesPerTick(window) / 1024);
		assertEquals(440, frequency(blocks.subList(2, clipEnd - 2)), 5.0);
		assertTrue(energy(blocks.get(blocks.size() - 1)) < 1e-6);
	}

	@Test
	void aTrackInClipModeStaysScheduledWithoutAnInstrumentWhileAnEmptyInstrumentTrackIsTakenOut() throws Exception {
		MainWindow window = session();
		FxThread.run(() -> {
			// Neither track is added to the document. updateActivity alone decides each one's
			// suspended flag: false for AUDIO, true for DEFAULT with no device.
			SequencerTrack audio = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			SequencerTrack empty = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
			audio.grid.updateActivity();
			empty.grid.updateActivity();

			assertFalse((Boolean) audio.grid.suspended.get());
			assertTrue((Boolean) empty.grid.suspended.get());
		});
	}

	@Test
	void recordingCountsInABarFirstOnlyWhenTheMenuAsksForTheMetronomeBeforeRecordingElsePlaysAtOnce() throws Exception {
		MainWindow window = session();
		// Settings is a process-wide singleton, so the test leaves metronomeBeforeRec true at its
		// end.
		Settings.getInstance().metronomeBeforeRec.set(true);
		FxThread.run(() -> window.transportModel.recording.set(true));
		long start = window.trackController.lastUpdate;
		while (!window.transportModel.isPlaying()) {
			Thread.sleep(2);
		}
		// The time from arming to playing, in ticks, must be about 192, one bar of four 48-tick
		// beats, within 5.
		assertEquals(192, (window.trackController.lastUpdate - start) / samplesPerTick(window), 5.0);

		FxThread.run(() -> {
			window.transportModel.tick();
			window.transportModel.recording.set(false);
		});
		Settings.getInstance().metronomeBeforeRec.set(false);
		// Waits 300 ms after stopping recording before arming it again.
		Thread.sleep(300);
		FxThread.run(() -> window.transportModel.recording.set(true));
		// Checked right after the set call returns, with no polling, so with the count-in off
		// playing must already have begun.
		assertTrue(window.transportModel.isPlaying());
		Settings.getInstance().metronomeBeforeRec.set(true);
	}
}
