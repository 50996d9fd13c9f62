/*
 * Forwards every invalidation, from whatever observable it is attached to, to the watcher's
 * onChanged; the source observable is not passed on.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationForwarder2 implements InvalidationListener {

    public final ObservableWatcher watcher;

    public InvalidationForwarder2(ObservableWatcher w) {
        watcher = w;
    }

    @Override
    public final void invalidated(Observable arg0) {
        watcher.onChanged();
    }
}
