/*
 * Receives Integer changes and does nothing with them; the view given at construction is stored
 * but never read here.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class NoopIntListener implements ChangeListener<Integer> {
    public final BorderPaneView view;

    public NoopIntListener(BorderPaneView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue<? extends Integer> observable, Integer oldValue, Integer newValue) {
    }
}
