package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRelay implements InvalidationListener {
    public final BandChangeListener listener;

    public InvalidationRelay(BandChangeListener bandListener) {
        super();

        listener = bandListener;
    }

    @Override
    public void invalidated(Observable observable) {
        listener.owner.draw();
    }
}
