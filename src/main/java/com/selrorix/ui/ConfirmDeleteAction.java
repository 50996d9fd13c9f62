/*
 * Handles the pending files of a sample browser. It does nothing when none are pending and
 * processes them at once when confirm is set. Otherwise it asks the user through a three-button
 * confirmation dialog.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;

public final class ConfirmDeleteAction extends RunnableTask {
    public final boolean confirm;
    public final SampleBrowser panel;
    public final DeviceInfo info;

    public ConfirmDeleteAction(final SampleBrowser panel, final boolean confirm, final DeviceInfo info) {
        this.panel = panel;
        this.confirm = confirm;
        this.info = info;
    }

    @Override
    public void execute() throws Exception {
        if (this.panel.pendingFiles.isEmpty()) {
            return;
        }
        // On this path processPending gets true; the dialog's first button calls it with false.
        if (this.confirm) {
            this.panel.processPending(true);
            return;
        }
        final Alert alert = new Alert(AlertType.CONFIRMATION);
        alert.setTitle(Captions.lookup(""));
        alert.initOwner(this.info.owner);
        alert.setHeaderText(Labels.lookup(""));
        alert.setContentText(Captions.lookup(""));
        final ButtonType buttonType = new ButtonType(Labels.lookup(""));
        final ButtonType buttonType2 = new ButtonType(Captions.lookup(""));
        final ButtonType buttonType3 = new ButtonType(Labels.lookup(""));
        alert.getButtonTypes().setAll(new ButtonType[]{buttonType, buttonType2, buttonType3});
        final Optional result;
        // showAndWait blocks until the dialog closes; an empty result, such as closing the window
        // without pressing a button, ends the action with nothing changed.
        if ((result = alert.showAndWait()) == null || !result.isPresent()) {
            return;
        }
        // Buttons are matched by identity, so these must be the same ButtonType objects passed to
        // setAll.
        if (result.get() == buttonType) {
            this.panel.processPending(false);
        } else if (result.get() == buttonType2) {
            // The second button closes every Document2 in every list of the panel's instances map;
            // the third button, like dismissal, changes nothing.
            final Iterator<List<Document2>> iterator = this.panel.instances.values().iterator();
            while (iterator.hasNext()) {
                final Iterator<Document2> iterator2 = iterator.next().iterator();
                while (iterator2.hasNext()) {
                    iterator2.next().close();
                }
            }
        }
    }
}
