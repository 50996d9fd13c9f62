/*
 * On any change of the watched value, refreshes the track header of the page tree's selected item.
 * It does nothing when no item is selected.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ToolbarListener implements ChangeListener {
    public final PageTreeModel model;

    public ToolbarListener(PageTreeModel model) {
        this.model = model;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if (model.getSelected() != null) {
            model.getSelected().getTrackHeader().refreshState();
        }
    }
}
