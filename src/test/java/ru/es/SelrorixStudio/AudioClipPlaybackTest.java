package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.Adjustable;
import com.selrorix.ui.AudioFileTrack;
import com.selrorix.ui.ChannelRenderer;
import com.selrorix.ui.FloatSampleSource;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.ProcessingHandler;
import com.selrorix.ui.ProjectItemView2;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.SampleSlot;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

// An audio clip whose start another clip trims starts playing that far into its sample.
@Timeout(60)
class AudioClipPlaybackTest {

	@Test
	void aTrimmedAudioClipPlaysFromItsContentOffset() throws Exception {
		MainWindow window = PlaybackTest.session();
		double position = FxThread.call(() -> {
			window.projectView = new ProjectView(window);
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			window.documentModel.items.add(track);
			AudioFileTrack sample = new AudioFileTrack(null, null, null, false);
			sample.channels = new Adjustable[] {new FloatSampleSource(44100), new FloatSampleSource(44100)};
			ProjectItemView2 clip = new ProjectItemView2(track, 0, 192);
			ProcessingHandler handler = clip.getHandler();
			((SampleSlot) handler.slots.get(0)).sample.set(sample);
			handler.monoSwitch.setValue(0.0F);
			track.items.add(clip);
			// a clip dropped over the first beat trims the audio clip's start
			track.getTrackPane().resolveOverlaps(List.of(new ProjectItemView2(track, 0, 48)));
			window.toolbar.count.set(1);
			track.engine.play(clip.getStart(), 0L, true);
			return ((ChannelRenderer) handler.voiceQueue.iterator().next()).playPosition;
		});
		assertEquals(48 * PlaybackTest.samplesPerTick(window), position, 48.0);
	}
}
