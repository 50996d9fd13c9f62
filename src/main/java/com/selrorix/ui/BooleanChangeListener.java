/*
 * On any change of a watched boolean, makes the view's header recompute its enabled state; the old
 * and new values are not read.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BooleanChangeListener implements ChangeListener<Boolean> {
    public final BorderPaneView view;

    public BooleanChangeListener(BorderPaneView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        view.header.updateEnabledState();
    }
}
