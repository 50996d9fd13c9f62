/*
 * Cell factory for a tree view. Each call builds an editable TreeItemCell bound to this factory,
 * with a press handler that knows both the factory and the cell and a release handler that knows
 * the factory. The controller, button, task and tree view are kept as fields so those handlers can
 * reach them.
 */
package com.selrorix.ui;

import javafx.scene.control.Button;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

public final class TreeCellFactory implements Callback {
    public final RunnableTask tool;
    public final Button button;
    public final TreeView treeView;

    public final ExplorerTreeController controller;

    public TreeCellFactory(final ExplorerTreeController controller, final Button button, final RunnableTask r, final TreeView treeView) {
        this.controller = controller;
        this.button = button;
        this.tool = r;
        this.treeView = treeView;
    }

    @Override
    public Object call(final Object o) {
        return this.createCell((TreeView) o);
    }

    public TreeCell createCell(final TreeView treeView) {
        final TreeItemCell treeCell = new TreeItemCell(this);
        final TreeItemCell treeCell2 = treeCell;
        // Editable so the cell can enter edit mode.
        treeCell.setEditable(true);
        treeCell.setOnMousePressed(new TreeCellClickHandler(this, treeCell));
        treeCell2.setOnMouseReleased(new MouseClickHandler(this));
        return treeCell;
    }
}
