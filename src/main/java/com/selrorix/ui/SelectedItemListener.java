package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

// The file picked in either list is loaded into the tool window.
public final class SelectedItemListener implements ChangeListener {
    public final DualListPane pane;

    public SelectedItemListener(DualListPane pane) {
        this.pane = pane;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // A cleared selection loads nothing into the tool window.
        if (newValue != null) {
            // Items must be FileNode; any other type throws ClassCastException.
            pane.window.load(((FileNode) newValue).file);
        }
    }
}
