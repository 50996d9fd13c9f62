/*
 * Shows or hides a tree item by adding it to or removing it from the tree view root's children
 * whenever the watched boolean changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

public final class ItemVisibilityListener extends FlagChangeListener<Boolean> {
    public final ExplorerTreeController owner;

    public final TreeView treeView;
    public final TreeItem item;

    public ItemVisibilityListener(ExplorerTreeController controller, boolean b, TreeView view, TreeItem treeItem) {
        super(b);

        this.owner = controller;

        this.treeView = view;

        item = treeItem;
    }

    @Override
    public final void changed(ObservableValue<? extends Boolean> observableValue, Boolean old, Boolean visible) {
        update(observableValue, old, visible);
    }
    
    public void update(final ObservableValue<? extends Boolean> observableValue, Boolean old, Boolean visible) {
        // A null new value throws NullPointerException when unboxed, and removing an item that is
        // not present leaves the children unchanged.
        if (visible) {
            treeView.getRoot().getChildren().add(item);
        } else {
            treeView.getRoot().getChildren().remove(item);
        }
    }
}
