package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class HeaderListener implements InvalidationListener {
    public final TrackHeader header;

    public HeaderListener(TrackHeader header) {
        this.header = header;
    }

    @Override
    public void invalidated(Observable observable) {
        header.refreshState();
    }
}
