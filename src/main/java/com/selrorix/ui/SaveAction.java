package com.selrorix.ui;

import javafx.application.Platform;

public final class SaveAction extends RunnableTask {
    public final ToolPanel presenter;

    public SaveAction(ToolPanel presenter) {
        this.presenter = presenter;
    }

    // Reads the patches of the device into a new snapshot.
    @Override
    public void execute() throws Exception {
        if (!presenter.validate(true)) {
            return;
        }
        // Posted with runLater, so the scan runs later on the JavaFX application thread.
        Platform.runLater(new ScanTask(this));
    }
}
