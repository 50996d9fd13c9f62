package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

// The held notes of the focused track played through its rhythm pattern while the song plays
class PlaybackStateListenerTest {

    // a step at the group's end is its first step again: the pattern's first note starts there
    @Test
    void theStepAtTheEndOfTheGroupPlaysThePatternsFirstNote() throws Exception {
        MainWindow window = PlaybackTest.session();
        // the engine's own listener plans notes for the focused track on every block: it waits while this one runs
        int planned = FxThread.call(() -> {
            synchronized (window.engine) {
                SequencerTrack track = window.getSequencerTrack();
                ItemGroup group = (ItemGroup) ((PageTreeModel) window.pageModel.get()).selected.get();
                // a group of 200 ticks, which the six-tick pattern does not divide
                group.maxFrames.set(200);
                track.getPlaylist().items.add(new ScaleNote(NoteKind.DEGREE, 60, 0));
                window.selection.track = track;
                window.selectionModel.focus.owner = track;
                window.selectionModel.focus.items.add(track);
                window.selectionModel.focus.index = 0;
                new PlaybackStateListener(window).onChange(true, 200, 0L, false, ChangeEvent.PLAYING);
                return track.getSequencer().planned.size();
            }
        });
        assertEquals(1, planned);
    }
}
