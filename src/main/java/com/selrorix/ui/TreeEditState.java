/*
 * Holds the view model and tree view that one tree edit works on, both set once at construction.
 */
package com.selrorix.ui;

import javafx.scene.control.TreeView;

public final class TreeEditState {
    public final ViewModelBase owner;
    public final TreeView tree;

    public TreeEditState(ViewModelBase owner, TreeView tree) {
        this.owner = owner;
        this.tree = tree;
    }
}
