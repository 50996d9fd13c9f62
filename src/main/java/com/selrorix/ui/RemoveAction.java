/*
 * Task that deletes the file behind the tree's selected entry and, only when deletion succeeds,
 * drops that entry from its parent.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeItem;

public final class RemoveAction extends RunnableTask {
    public final ExplorerTreeController controller;

    public RemoveAction(ExplorerTreeController controller) {
        this.controller = controller;
    }

    // Deletes the selected file or empty folder and takes it out of the tree.
    @Override
    public void execute() throws Exception {
        TreeItem item = (TreeItem) controller.treeView.getSelectionModel().getSelectedItem();
        if (item == null || !(item.getValue() instanceof FileNode)) {
            return;
        }
        File file = ((FileNode) item.getValue()).file;
        // File.delete returns false for a folder with contents or on failure, leaving the tree as
        // is; a deleted item without a parent stays shown.
        if (file != null && file.delete() && item.getParent() != null) {
            item.getParent().getChildren().remove(item);
        }
    }
}
