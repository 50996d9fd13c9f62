/*
 * Accepts file drops as copies on a track pane and shows the first dragged file in the pane's
 * overlay layer while the drag hovers.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

public final class DragOverHandler implements EventHandler {
    public final TrackPane pane;

    public void onDragOver(final DragEvent event) {
        Dragboard dragboard = event.getDragboard();
        if (dragboard.hasFiles()) {
            event.acceptTransferModes(TransferMode.COPY);
            // Of several dragged files, only the first is kept as the source file.
            pane.sourceFile = dragboard.getFiles().get(0);
            pane.overlayLayer.refresh();
        }
        // The event is consumed even when no files are offered.
        event.consume();
    }

    @Override
    public void handle(final Event arg0) {
        this.onDragOver((DragEvent) arg0);
    }

    public DragOverHandler(final TrackPane pane) {
        this.pane = pane;
    }
}
