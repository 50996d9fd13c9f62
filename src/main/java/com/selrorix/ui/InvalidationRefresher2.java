package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRefresher2 implements InvalidationListener {
    public final SelectionChangeListener6 listener;

    @Override
    public void invalidated(final Observable arg0) {
        listener.handler.refresh();
    }

    public InvalidationRefresher2(final SelectionChangeListener6 listener) {
        this.listener = listener;
    }
}
