/*
 * Change listener that ignores the old and new ChannelItem values and, on every selection change,
 * recomputes the track's activity through AudioTrack.refreshActivity.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener6 implements ChangeListener<ChannelItem> {
    public final AudioTrack track;

    public SelectionListener6(AudioTrack track) {
        this.track = track;
    }

    @Override
    public void changed(ObservableValue<? extends ChannelItem> py, ChannelItem oldValue, ChannelItem newValue) {
        AudioTrack.refreshActivity(track);
    }
}
