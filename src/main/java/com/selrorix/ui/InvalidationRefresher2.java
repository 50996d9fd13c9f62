/*
 * Refreshes the handler of the given band-set listener every time the observed value is
 * invalidated; the observable itself is ignored.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRefresher2 implements InvalidationListener {
    public final BandSetChangeListener listener;

    @Override
    public void invalidated(final Observable arg0) {
        listener.handler.refresh();
    }

    public InvalidationRefresher2(final BandSetChangeListener listener) {
        this.listener = listener;
    }
}
