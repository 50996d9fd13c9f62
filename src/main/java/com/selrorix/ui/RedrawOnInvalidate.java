package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

// A change of the segments or of the session's tracks queues an update of the controller.
public final class RedrawOnInvalidate implements InvalidationListener {
    public final TrackController host;

    public RedrawOnInvalidate(TrackController host) {
        this.host = host;
    }

    @Override
    public void invalidated(Observable observable) {
        // Schedules the update rather than running it inside the listener callback.
        host.scheduleUpdate();
    }
}
