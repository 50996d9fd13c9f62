/*
 * Invalidation listener that redraws the owner of its band listener on every invalidation,
 * whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRelay implements InvalidationListener {
    public final GridChangeListener listener;

    public InvalidationRelay(GridChangeListener bandListener) {
        super();

        listener = bandListener;
    }

    @Override
    public void invalidated(Observable observable) {
        listener.owner.draw();
    }
}
