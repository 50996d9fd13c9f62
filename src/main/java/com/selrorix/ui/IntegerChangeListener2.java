/*
 * Clears the view header's regions whenever the observed integer changes, whatever the old and new
 * values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IntegerChangeListener2 implements ChangeListener<Integer> {
    public final BorderPaneView view;

    public void onChanged(
        final ObservableValue<? extends Integer> observable,
        final Integer oldValue,
        final Integer newValue) {
        view.header.regions.clear();
    }

    @Override
    public void changed(
        final ObservableValue<? extends Integer> arg0,
        final Integer arg1,
        final Integer arg2) {
        // Passes the typed arguments straight on to onChanged.
        this.onChanged(arg0, arg1, arg2);
    }

    public IntegerChangeListener2(final BorderPaneView view) {
        this.view = view;
    }
}
