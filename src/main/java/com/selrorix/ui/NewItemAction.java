/*
 * Creates a new folder from the file tree's selection and adds a tree node for it, so the tree
 * shows the folder without a reload. The selected item is read from the controller's tree view and
 * resolved to a folder on disk, and a name not yet taken there is chosen.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeItem;

public final class NewItemAction extends RunnableTask {
    public final ExplorerTreeController controller;

    public NewItemAction(ExplorerTreeController controller) {
        this.controller = controller;
    }

    // Makes a new folder in the selected folder (or beside the selected file) under a free name.
    @Override
    public void execute() throws Exception {
        TreeItem item = (TreeItem) controller.treeView.getSelectionModel().getSelectedItem();
        if (item == null || !(item.getValue() instanceof FileNode)) {
            return;
        }
        File folder = ((FileNode) item.getValue()).file;
        if (folder == null) {
            return;
        }
        // For a selected file, both the folder and the tree item step up to the parent, so the new
        // node lands under the folder that holds the file.
        if (!folder.isDirectory()) {
            folder = folder.getParentFile();
            item = item.getParent();
        }
        String name = ParamUtils.text("");
        File created = new File(folder, name);
        int number = 1;
        // Tries the base name, then that name followed by 1, 2 and so on, until one does not exist
        // on disk.
        while (created.exists()) {
            created = new File(folder, name + number++);
        }
        // The node is added only when mkdir succeeds, so a failed create leaves the tree as it
        // was.
        if (created.mkdir()) {
            item.getChildren().add(new TreeItem<TextValue>(new FileNode(created)));
            item.setExpanded(true);
        }
    }
}
