/*
 * Each invalidation of the watched observable makes ChannelSelector refresh the selector's
 * selected channels.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationForwarder implements InvalidationListener {
    public final ChannelSelector selector;

    public InvalidationForwarder(ChannelSelector selector) {
        this.selector = selector;
    }

    @Override
    public void invalidated(Observable observable) {
        // Runs on every invalidation, whatever the new value is.
        ChannelSelector.refreshSelectedChannelsOf(selector);
    }
}
