/*
 * When run, clears the model's busy flag. If the dialog's tree has a non-null first selected item,
 * it loads the list stored in the model's children map under that item's File into the dialog's
 * target view. A failure while loading is logged with the file name and its stack trace is
 * printed.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

import javafx.scene.control.TreeItem;

public final class TreeSelectionLoader extends RunnableTask {
    public final FileDialog dialog;
    public final CommandSet model;

    @Override
    public void execute() throws Exception {
        // The flag is cleared before the selection check, so it resets even when nothing is
        // selected.
        model.setBusy(false);
        // All three checks are needed: the selection list can be null, empty, or hold a null first
        // entry.
        if (this.dialog.tree.getSelectionModel().getSelectedItems() != null && !this.dialog.tree.getSelectionModel().getSelectedItems().isEmpty() && this.dialog.tree.getSelectionModel().getSelectedItems().get(0) != null) {
            // In a multiple selection, only the first selected item counts.
            File item = (File) ((TreeItem) this.dialog.tree.getSelectionModel().getSelectedItems().get(0)).getValue();
            try {
                this.dialog.target.setItems((List) ((CommandSet) model).children.get(item));
            } catch (Exception e) {
                AppLog.logError(SpringChain.decode("") + item.toString());
                e.printStackTrace();
            }
        }
    }

    public TreeSelectionLoader(FileDialog dialog2, CommandSet model2) {
        this.dialog = dialog2;
        this.model = model2;
    }
}
