/*
 * Fires the track's scheduler on any change to the map of geometry lists keyed by Long, whether an
 * addition, a removal or a replacement.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.MapChangeListener;

public final class CurveChangeListener implements MapChangeListener<Long, List<Geometry>> {
    public final SequencerTrack track;

    public CurveChangeListener(SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void onChanged(MapChangeListener.Change<? extends Long, ? extends List<Geometry>> change) {
        track.scheduler.fire();
    }
}
