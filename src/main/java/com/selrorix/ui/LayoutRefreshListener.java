/*
 * Change listener that ignores the old and new values and refreshes the owner view's layout on
 * every change.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Refreshes the owner's layout when a float value changes.
 */
public final class LayoutRefreshListener implements ChangeListener {

    public final ProjectItemView2 owner;
    public final ProcessingHandler handler;

    public LayoutRefreshListener(ProcessingHandler handler, ProjectItemView2 owner) {
        this.handler = handler;
        this.owner = owner;
    }

    public void onFloatChanged(ObservableValue observable, Float oldVal, Float newVal) {
        owner.layout.refresh();
    }

    @Override
    public void changed(ObservableValue observable, Object oldVal, Object newVal) {
        // Both values are cast to Float, so the observed property must hold Float values or null,
        // or a ClassCastException is thrown.
        onFloatChanged(observable, (Float)oldVal, (Float)newVal);
    }
}
