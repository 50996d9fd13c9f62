/*
 * Fires the track's decoded signal on every change to the observed set, whatever was added or
 * removed.
 */
package com.selrorix.ui;

import javafx.collections.SetChangeListener;

public final class EventsSetListener implements SetChangeListener {
    public final SequenceTrack track;

    public EventsSetListener(SequenceTrack track) {
        this.track = track;
    }

    @Override
    public void onChanged(SetChangeListener.Change change) {
        track.decoded.fire();
    }
}
