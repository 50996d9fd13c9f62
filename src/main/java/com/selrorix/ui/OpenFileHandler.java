/*
 * Opens the file behind the tree's selected node with the system's default application through
 * java.awt.Desktop. Selections that are not FileNode values, or that carry no file, are ignored.
 */
package com.selrorix.ui;

import java.awt.Desktop;
import java.io.File;

import javafx.scene.control.TreeItem;

public final class OpenFileHandler extends RunnableTask {
    public final ExplorerTreeController controller;

    public OpenFileHandler(ExplorerTreeController controller) {
        this.controller = controller;
    }

    // Hands the selected file to the program the system opens it with.
    @Override
    public void execute() throws Exception {
        TreeItem item = (TreeItem) controller.treeView.getSelectionModel().getSelectedItem();
        if (item == null || !(item.getValue() instanceof FileNode)) {
            return;
        }
        File file = ((FileNode) item.getValue()).file;
        // Does nothing where the platform lacks Desktop support; exceptions thrown by open, such
        // as for a missing file, pass out of execute.
        if (file != null && Desktop.isDesktopSupported()) {
            Desktop.getDesktop().open(file);
        }
    }
}
