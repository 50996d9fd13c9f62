/*
 * Change listener that asks the track's control to refresh whenever the watched Integer value
 * changes. The old and new values are ignored, and nothing happens while the track has no control.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ChangeRelay extends FlagChangeListener {
    public final SequenceTrack track;

    public ChangeRelay(SequenceTrack sequenceTrack, boolean fire) {
        super(fire);
        this.track = sequenceTrack;
    }

    @Override
    public void changed(ObservableValue src, Object o, Object n) {
        update(src, (Integer) o, (Integer) n);
    }

    public void update(ObservableValue source, Integer oldValue, Integer newValue) {
        if (this.track.control != null) {
            this.track.control.refresh();
        }
    }
}
