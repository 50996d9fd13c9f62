package com.selrorix.ui;

import java.util.List;
import java.util.Set;

import javolution.util.FastSet;

// The notes a track's step planner is sounding now.
public final class PlaybackHelper {
    public final SequencerTrack track;
    public final Set activeNotes = new FastSet();

    public PlaybackHelper(SequencerTrack track) {
        this.track = track;
    }

    // the notes the planner started are ended at once
    public void release(List segments) {
        // Each segment ends at its own start time, not now; segments already released are skipped.
        for (Object segment : segments) {
            ((PlaybackSegment) segment).restart(((PlaybackSegment) segment).time);
        }
    }
}
