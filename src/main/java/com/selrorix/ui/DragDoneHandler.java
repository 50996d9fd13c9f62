/*
 * Ends a drag gesture on a track pane by clearing the pane's source file and refreshing its
 * overlay layer.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

public final class DragDoneHandler implements EventHandler {
    public final TrackPane pane;

    public void onDragDone(final DragEvent event) {
        pane.sourceFile = null;
        pane.overlayLayer.refresh();
    }

    @Override
    public void handle(final Event arg0) {
        // The handler is registered as a raw EventHandler, so the event is cast; anything that is
        // not a DragEvent throws ClassCastException.
        this.onDragDone((DragEvent) arg0);
    }

    public DragDoneHandler(final TrackPane pane) {
        this.pane = pane;
    }
}
