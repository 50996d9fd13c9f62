/*
 * Change listener that stores each new value, cast to AudioTrack, as the selector's patch; a null
 * value clears it, any other type fails the cast.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener2 implements ChangeListener {
    public final ChannelSelector selector;

    public SelectionListener2(ChannelSelector selector) {
        this.selector = selector;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        selector.patch = (AudioTrack) newValue;
    }
}
