package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

// The tracks of a session waiting to be made.
public final class PendingTracks {
    /**
     * A plain mutable list that keeps the order in which entries are added.
     */
    public final List<NewTrackEntry> tasks = new FastTable<NewTrackEntry>();
}
