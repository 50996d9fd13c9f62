/*
 * Checks that a sequencer track whose input is set to an empty ChannelItem suspends its grid and
 * leaves the engine's active tracks.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

class AudioTrackTest {

    @Test
    void aTrackRoutedFromAnInputWithNoChannelsIsTakenOutOfTheScheduler() throws Exception {
        MainWindow window = PlaybackTest.session();
        FxThread.run(() -> {
            SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);

            // An empty ChannelItem is assigned to the grid presenter's mode, which stands for an
            // input with no channels.
            track.grid.presenter.modeProperty.set(new ChannelItem());

            // Both checks run right after the set, so the suspension and the removal from the
            // scheduler must happen synchronously inside that property change.
            assertTrue((Boolean) track.grid.suspended.get());
            assertFalse(window.engine.activeTracks.contains(track.grid));
        });
    }
}
