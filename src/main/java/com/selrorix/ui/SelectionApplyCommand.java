/*
 * Reads the tree's selected item and hands its value, cast to TextValue, with the controller to
 * the static ExplorerTreeController.open.
 */
package com.selrorix.ui;

import javafx.scene.control.TreeItem;

// Opens the selected entry of the tree, as a double click does.
public final class SelectionApplyCommand extends RunnableTask {
    public final ExplorerTreeController controller;

    public SelectionApplyCommand(ExplorerTreeController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() throws Exception {
        TreeItem item = (TreeItem) controller.treeView.getSelectionModel().getSelectedItem();
        // No selection, or an item without a value, ends the task silently; a value that is not a
        // TextValue would fail the cast.
        if (item == null || item.getValue() == null) {
            return;
        }
        ExplorerTreeController.open(controller, (TextValue) item.getValue());
    }
}
