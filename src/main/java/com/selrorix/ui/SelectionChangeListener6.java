package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

// Redraws the keyboard for another band set, and whenever the notes of the current set change.
public final class SelectionChangeListener6 implements ChangeListener {
    public final KeyboardCanvas handler;
    public final GridModel model;
    public final InvalidationRefresher2 refresher = new InvalidationRefresher2(this);

    public SelectionChangeListener6(KeyboardCanvas handler, GridModel model) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if (oldValue != null) {
            ((BandSet) oldValue).indices.removeListener(refresher);
        }
        if (newValue != null) {
            ((BandSet) newValue).indices.addListener(refresher);
        }
        handler.redraw();
    }
}
