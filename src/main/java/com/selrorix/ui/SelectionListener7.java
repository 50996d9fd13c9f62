/*
 * Refreshes track headers when the selected ItemGroup changes. The new group's header is refreshed
 * first, then the old one, and a null on either side is skipped. changed only forwards to
 * handleChange.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener7
implements ChangeListener<ItemGroup> {
    public final PageTreeModel owner;

    public SelectionListener7(PageTreeModel pageTreeModel) {
        this.owner = pageTreeModel;
    }

    @Override
    public void changed(ObservableValue<? extends ItemGroup> observableValue, ItemGroup oldValue, ItemGroup newValue) {
        this.handleChange(observableValue, oldValue, newValue);
    }

    public void handleChange(ObservableValue<? extends ItemGroup> observableValue, ItemGroup oldValue, ItemGroup newValue) {
        if (newValue != null) {
            newValue.getTrackHeader().refreshState();
        }
        if (oldValue != null) {
            oldValue.getTrackHeader().refreshState();
        }
    }
}
