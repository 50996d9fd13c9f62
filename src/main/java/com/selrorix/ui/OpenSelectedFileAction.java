package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeItem;

public final class OpenSelectedFileAction extends RunnableTask {
    public final ExplorerTreeController controller;

    public OpenSelectedFileAction(ExplorerTreeController controller) {
        this.controller = controller;
    }

    // Opens the selected project in a new root document.
    @Override
    public void execute() throws Exception {
        TreeItem item = (TreeItem) controller.treeView.getSelectionModel().getSelectedItem();
        if (item == null || !(item.getValue() instanceof FileNode)) {
            return;
        }
        File file = ((FileNode) item.getValue()).file;
        if (file == null) {
            return;
        }
        controller.project.documentModel.createTrack(null, false, TrackState.DEFAULT, null).getSession().clear();
        controller.project.viewContext.open(file);
    }
}
