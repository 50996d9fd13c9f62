/*
 * Change listener for a sidebar's selected item. It hides the previously selected PendingAction's
 * node and shows the new one, and updates each item's selection flag to match. The replay flag is
 * passed to FlagChangeListener.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class VisibilityToggleListener extends FlagChangeListener {

    public final SidebarTabPane tabs;

    public void onSelectionChanged(ObservableValue observable, PendingAction oldItem, PendingAction newItem){
        // Setting managed to false as well as hiding the node makes the parent layout leave no
        // space for it. A null old or new item, such as the first selection, is skipped.
        if (oldItem != null){
            oldItem.node.setVisible(false);
            oldItem.node.setManaged(false);
            oldItem.selection.set(false);
        }

        if (newItem != null){
            newItem.node.setVisible(true);
            newItem.node.setManaged(true);
            newItem.selection.set(true);
        }
    }

    public VisibilityToggleListener(SidebarTabPane tabs, boolean replay){
        super(replay);
        this.tabs = tabs;
    }

    @Override
    public void changed(ObservableValue observable, Object oldItem, Object newItem){
        onSelectionChanged(observable, (PendingAction) oldItem, (PendingAction) newItem);
    }

}
