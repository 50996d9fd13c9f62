package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.Adjustable;
import com.selrorix.ui.AudioFileTrack;
import com.selrorix.ui.ChannelRenderer;
import com.selrorix.ui.FloatSampleSource;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.ProjectItemView2;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SampleBrowser;
import com.selrorix.ui.SampleSlot;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

import ru.dalravik.TimeContext;

// An audio clip on an audio track, its sample (a rising ramp) loaded through the sample browser, whose reading of the
// file stops at the closed StudioApp.isSupported() gate: the browser holds the read sample already.
@Timeout(60)
class AudioClipPlaybackTest {

	static ProjectItemView2 clip(MainWindow window) throws Exception {
		// The ramp is one second at 44100. Frame i holds i / 44100, so an output value tells which
		// frame was read.
		float[] ramp = new float[44100];
		for (int i = 0; i < ramp.length; i++) {
			ramp[i] = i / 44100f;
		}
		return clip(window, ramp);
	}

	static ProjectItemView2 clip(MainWindow window, float[] ramp) throws Exception {
		File file = File.createTempFile("take", ".wav");
		file.deleteOnExit();
		// Everything is built on the FX thread through FxThread.call.
		return FxThread.call(() -> {
			window.projectView = new ProjectView(window);
			window.sampleBrowser = new SampleBrowser(window.sessionState, window.createNew, window.stageFactory, List::of);
			AudioFileTrack sample = new AudioFileTrack(null, file, null, false);
			// The right channel gets a clone, so the two channels do not share one array.
			sample.channels = new Adjustable[] {new FloatSampleSource(ramp), new FloatSampleSource(ramp.clone())};
			sample.frameCount.set(ramp.length);
			// The cache entry makes the browser hold the sample as already read.
			window.sampleBrowser.instanceCache.put(sample, new Object());
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			window.documentModel.items.add(track);
			ProjectItemView2 clip = new ProjectItemView2(track, 0, 192);
			clip.getHandler().load(file);
			track.items.add(clip);
			window.toolbar.count.set(1);
			return clip;
		});
	}

	@Test
	void anAudioClipPlaysItsSampleForwardFromItsFirstFrame() throws Exception {
		MainWindow window = PlaybackTest.session();
		ProjectItemView2 clip = clip(window);
		float[][] blocks = FxThread.call(() -> {
			// Playback starts at tick 0.
			clip.owner.engine.play(0, 0L, true);
			// the main view's timeline ticks while the clip plays
			window.ticks.fire();
			float[][] out = new float[2][];
			for (int block = 0; block < 2; block++) {
				out[block] = clip.owner.engine.process(new float[][] {new float[512], new float[512]},
						new TimeContext(block * 512L, 512, 44100f, 120f, true, 0L, 0, window.trackController.renderer))[0];
			}
			return out;
		});
		// The first output frame is the ramp's first value, 0.
		assertEquals(0f, blocks[0][0], 1e-6f);
		// The ramp keeps rising across blocks, so the second block's last frame is larger than the
		// first block's.
		assertTrue(0 < blocks[0][511] && blocks[0][511] < blocks[1][511], blocks[0][511] + " then " + blocks[1][511]);
		// unpitched, the voice reads one sample frame per frame
		assertEquals(1024.0, ((ChannelRenderer) clip.getHandler().voiceQueue.iterator().next()).playPosition, 1e-6);
	}

	// the sample frame the clip plays at the second beat, the clip pitched by pitch semitones, trimmed or not
	static double positionAtTheSecondBeat(float pitch, boolean trimmed) throws Exception {
		MainWindow window = PlaybackTest.session();
		ProjectItemView2 clip = clip(window);
		return FxThread.call(() -> {
			((SampleSlot) clip.getHandler().slots.get(0)).pitchSlider.setValue(pitch);
			if (trimmed) {
				// a clip dropped over the first beat trims the audio clip's start
				clip.owner.getTrackPane().resolveOverlaps(List.of(new ProjectItemView2(clip.owner, 0, 48)));
			}
			// Playback starts at tick 48, the second beat.
			clip.owner.engine.play(48, 0L, true);
			return ((ChannelRenderer) clip.getHandler().voiceQueue.iterator().next()).playPosition;
		});
	}

	@Test
	void aTrimmedAudioClipPlaysAtEachTickWhatItPlayedThereBefore() throws Exception {
		// With the slider at 36, the trimmed clip sits at 48 ticks' worth of frames, within 48
		// frames.
		assertEquals(48 * PlaybackTest.samplesPerTick(PlaybackTest.session()), positionAtTheSecondBeat(36f, true), 48.0);
		// At 48, trimming must not move the position that tick plays, within 2 frames.
		assertEquals(positionAtTheSecondBeat(48f, false), positionAtTheSecondBeat(48f, true), 2.0);
	}
}
