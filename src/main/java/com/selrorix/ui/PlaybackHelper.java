package com.selrorix.ui;

import java.util.Set;

import javolution.util.FastSet;

// The notes a track's step planner is sounding now.
public final class PlaybackHelper {
    public final SequencerTrack track;
    public final Set activeNotes = new FastSet();

    public PlaybackHelper(SequencerTrack track) {
        this.track = track;
    }
}
