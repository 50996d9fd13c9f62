/*
 * Prints a stack trace to standard error whenever the observed value changes to null, which shows
 * the call path that cleared it; changes to non-null values are ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class NullTraceListener implements ChangeListener {
    public final ItemListPane2 pane;

    public NullTraceListener(ItemListPane2 pane) {
        this.pane = pane;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if (newValue == null) {
            Thread.dumpStack();
        }
    }
}
