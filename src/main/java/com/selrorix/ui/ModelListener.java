/*
 * Copies each new value into the baseName of the track's session; the old value is ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ModelListener implements ChangeListener {
    public final ToolPanel panel;
    public final AudioTrack track;

    public ModelListener(ToolPanel panel, AudioTrack track) {
        this.panel = panel;
        this.track = track;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        track.session.baseName.set(newValue);
    }
}
