/*
 * Saves an item into the File selected in a file chooser's secondary tree. With nothing selected
 * it shows an error and stops; otherwise it reads the item and name from their suppliers and
 * passes them to FileChooserDialog.saveFile, with a callback bound to this action.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeItem;

public final class SelectedFileAction extends RunnableTask {
    public final ValueSupplier itemSupplier;
    public final FileChooserDialog dialog;
    public final ValueSupplier nameSupplier;


    @Override
    public void execute() throws Exception {
        if (dialog.secondaryTree.treeView.getSelectionModel().getSelectedItems().isEmpty()) {
            dialog.stageFactory.showError(SpectrumWindow.decode(""),
                    "");
            return;
        }

        // Only the first selected entry is used, and its value must be a File.
        final TreeItem selected = (TreeItem) dialog.secondaryTree.treeView.getSelectionModel().getSelectedItems().get(0);
        final File parent = (File) selected.getValue();

        // The suppliers are read at execution time, not at construction, so they give current
        // values; the item must be an XmlSerializable2 and the name a String, or the casts throw.
        FileChooserDialog.saveFile(dialog, (XmlSerializable2) itemSupplier.get(), parent, (String) nameSupplier.get(), false,
                new StringValueSetter2(SelectedFileAction.this));
    }

    public SelectedFileAction(FileChooserDialog dialog, ValueSupplier itemSupplier, ValueSupplier nameSupplier) {
        this.dialog = dialog;
        this.itemSupplier = itemSupplier;
        this.nameSupplier = nameSupplier;
    }
}
