/*
 * Renames the first selected file in a file dialog's tree. With no selection it shows an error;
 * otherwise it prompts for a name that defaults to the current one, renames the file inside the
 * same parent directory, and refreshes the listing only when the rename succeeds.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseEvent;

public final class RenameHandler implements EventHandler<MouseEvent> {
    public final FileDialog dialog;

    public void handle(MouseEvent event) {
        if (dialog.treeView.getSelectionModel().getSelectedItems().isEmpty()) {
            dialog.messages.showError(EqualizerSettings.decode(""),
                    "");
            return;
        }

        // When several items are selected, only the first is used, and its value must be a File.
        final TreeItem selected = (TreeItem) this.dialog.treeView.getSelectionModel().getSelectedItems().get(0);
        final File parent = (File) selected.getValue();
        String result = dialog.messages.promptText(Listener2.decode(""),
                EqualizerSettings.decode(""),
                parent.getName());
        // A null or empty reply leaves the file untouched and shows no message.
        if (result != null && !result.isEmpty() ) {
            if (parent.renameTo(new File(parent.getParent(), result))) {
                dialog.listing.refresh(false);
            } else {
                dialog.messages.showError(Listener2.decode(""),
                        EqualizerSettings.decode("") + parent.getAbsolutePath());
            }
        }
    }

    public RenameHandler(FileDialog fileDialog) {
        this.dialog = fileDialog;
    }
}
