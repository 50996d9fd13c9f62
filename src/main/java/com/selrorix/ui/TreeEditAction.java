/*
 * Task that starts in-place editing of the tree view's selected item. It clears the graphic from
 * any earlier context item, prepares the edit for the selected item's TextValue, records that item
 * as the controller's new context item, and calls TreeView.edit on it.
 */
package com.selrorix.ui;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

public final class TreeEditAction extends com.selrorix.ui.RunnableTask {

    public final com.selrorix.ui.ExplorerTreeController controller;

    public final TreeView treeView;

    public TreeEditAction(ExplorerTreeController controller, TreeView treeView1) {
        this.controller = controller;
        this.treeView = treeView1;
    }

    @Override
    public void execute() throws Exception {
        // The task does nothing when nothing is selected or the selected item has no value, so the
        // previous context item stays untouched in those cases.
        if (treeView.getSelectionModel().getSelectedItem() == null) {
            return;
        }
        // The selected item's value must be a TextValue, or the cast fails.
        TextValue userObject = (TextValue) (
                (TreeItem) treeView.getSelectionModel().getSelectedItem()).getValue();
        if (userObject == null) {
            return;
        }
        if (controller.contextItem != null) {
            controller.contextItem.setGraphic(null);
            controller.contextItem = null;
        }
        com.selrorix.ui.ExplorerTreeController.prepareEdit(controller, userObject);
        controller.contextItem = (TreeItem) treeView.getSelectionModel().getSelectedItem();
        treeView.edit(controller.contextItem);
    }
}
