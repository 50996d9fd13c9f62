package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

// The order the tracks' outputs are mixed in: a target before the targets it feeds
class OrderingActionTest {

    static SequencerTrack track(MainWindow window, SequencerTrack target) {
        SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);
        window.documentModel.items.add(track);
        track.grid.presenter.selectedProperty.set(target == null ? null : new ChannelSelector(target.grid));
        return track;
    }

    // a chain that ends in a track with no output leaves the depths of the selectors after it right
    @Test
    void aChainWithoutAnOutputDoesNotStopTheOrderingOfTheOthers() throws Exception {
        MainWindow window = PlaybackTest.session();
        FxThread.run(() -> {
            SequencerTrack master = window.documentModel.defaultTrack;
            master.grid.presenter.selectedProperty.set(new ChannelSelector(window.trackController));
            // a -> b -> c, which has no output; then d -> e -> master
            SequencerTrack c = track(window, null);
            SequencerTrack b = track(window, c);
            track(window, b);
            SequencerTrack e = track(window, master);
            track(window, e);
            window.trackController.updateTask.run();

            ChannelSelector toE = (ChannelSelector) window.trackController.clips.stream()
                    .filter(s -> ((ChannelSelector) s).selection.get() == e.grid).findFirst().get();
            ChannelSelector toMaster = (ChannelSelector) window.trackController.clips.stream()
                    .filter(s -> ((ChannelSelector) s).selection.get() == master.grid).findFirst().get();
            assertEquals(2, toE.index);
            assertTrue(window.trackController.clips.indexOf(toE) < window.trackController.clips.indexOf(toMaster));
        });
    }
}
