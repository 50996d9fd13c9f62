/*
 * Removes a border pane's top node and shrinks its window to fit the remaining scene.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.layout.BorderPane;

public final class PaneResetTask extends RunnableTask {

    public final HelpPane owner;
    public final BorderPane pane;

    public PaneResetTask(final HelpPane owner, final BorderPane pane) {
        this.owner = owner;
        this.pane = pane;
    }

    @Override
    public void execute() throws Exception {
        // runLater lets execute be called from any thread, because scene changes must run on the
        // JavaFX application thread.
        Platform.runLater(() -> {
            pane.setTop(null);
            // When the runnable runs, the pane must still be in a scene with a window.
            pane.getScene().getWindow().sizeToScene();
        });
    }

}
