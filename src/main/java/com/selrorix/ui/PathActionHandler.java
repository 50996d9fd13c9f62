/*
 * Each action event runs the given SaveTask3 at once. Dialog and owner are kept as fields, but
 * handle reads neither of them.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

// Enter in the path field does what the proceed button does.
public final class PathActionHandler implements EventHandler<ActionEvent> {
    public final FileBrowserDialog dialog;
    public final FileChooserDialog owner;
    public final SaveTask3 proceedTask;

    public PathActionHandler(FileBrowserDialog dialog, FileChooserDialog owner, SaveTask3 proceedTask) {
        this.dialog = dialog;
        this.owner = owner;
        this.proceedTask = proceedTask;
    }

    @Override
    public void handle(ActionEvent event) {
        proceedTask.run();
    }
}
