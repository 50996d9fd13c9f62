/*
 * Handles a drop on a track pane. Dropped files are imported into the track at the position under
 * the drop point. Afterwards the pane's source file and the global drag flag are reset and the
 * overlay redrawn, whether or not files were dropped.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;

public final class DragDroppedHandler implements EventHandler {
    public final TrackPane pane;
    public final SequencerTrack track;

    public void onDragDropped(final DragEvent event) {
        Dragboard dragboard = event.getDragboard();
        boolean success = false;
        if (dragboard.hasFiles()) {
            double start = pane.viewport.getMin().doubleValue();
            double end = pane.viewport.getMax().doubleValue();
            // The x position maps linearly into the viewport range; min 0, max 1000, width 500 and
            // x 125 give 250, and the cast truncates toward zero.
            int position = (int) (start + event.getX() / pane.getWidth() * (end - start));
            // Every file gets the same position and is imported in turn by running its own
            // FileImportTask.
            for (File file : dragboard.getFiles()) {
                new FileImportTask(pane.studio.viewContext, file, track, position).run();
            }
            success = true;
        }
        pane.sourceFile = null;
        TrackPane.dragActive = false;
        pane.overlayLayer.refresh();
        // Success is reported only when the dragboard held files.
        event.setDropCompleted(success);
        event.consume();
    }

    @Override
    public void handle(final Event arg0) {
        this.onDragDropped((DragEvent) arg0);
    }

    public DragDroppedHandler(final TrackPane pane, final SequencerTrack track) {
        this.pane = pane;
        this.track = track;
    }
}
