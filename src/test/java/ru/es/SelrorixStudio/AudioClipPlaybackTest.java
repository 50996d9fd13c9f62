package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.Adjustable;
import com.selrorix.ui.AudioFileTrack;
import com.selrorix.ui.ChannelRenderer;
import com.selrorix.ui.FloatSampleSource;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.ProcessingHandler;
import com.selrorix.ui.ProjectItemView2;
import com.selrorix.ui.SampleSlot;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

// An audio clip whose start was trimmed (its content offset moved into the sample) starts playing that far into
// the sample.
@Timeout(60)
class AudioClipPlaybackTest {

	@Test
	void aTrimmedAudioClipPlaysFromItsContentOffset() throws Exception {
		MainWindow window = PlaybackTest.session();
		double position = FxThread.call(() -> {
			SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.AUDIO);
			window.documentModel.items.add(track);
			AudioFileTrack sample = new AudioFileTrack(null, null, null, false);
			sample.channels = new Adjustable[] {new FloatSampleSource(44100), new FloatSampleSource(44100)};
			ProjectItemView2 clip = new ProjectItemView2(track, 96, 192);
			ProcessingHandler handler = clip.getHandler();
			((SampleSlot) handler.slots.get(0)).sample.set(sample);
			handler.monoSwitch.setValue(0.0F);
			clip.contentOffset.set(-1000);
			track.items.add(clip);
			window.toolbar.count.set(1);
			track.engine.play(96, 0L, true);
			return ((ChannelRenderer) handler.voiceQueue.iterator().next()).playPosition;
		});
		assertEquals(1000.0, position, 1.0);
	}
}
