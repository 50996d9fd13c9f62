/*
 * Task that reads the panel's selected events and passes them, with the stored mode, to
 * SegmentStore.apply on the track store twice.
 */
package com.selrorix.ui;

import java.util.Set;

public final class ApplyToTracks extends RunnableTask {
    public final PresetPanel panel;
    public final SegmentStore tracks;

    public final int mode;

    @Override
    public void execute() throws Exception {
        Set selectedTracks = panel.selectedEvents();
        // The pass with false runs before the pass with true, and both use the same selection set.
        SegmentStore.apply(tracks, selectedTracks, false, mode);
        SegmentStore.apply(tracks, selectedTracks, true, mode);
    }

    public ApplyToTracks(PresetPanel panel, SegmentStore tracks, int mode) {
        this.panel = panel;
        this.tracks = tracks;
        this.mode = mode;
    }
}
