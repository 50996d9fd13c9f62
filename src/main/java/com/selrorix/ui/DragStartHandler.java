/*
 * Handles drag detection on a track: it logs, starts a full press-drag-release gesture on the
 * layered pane, and begins a studio drag for the track pane only when no drag is current.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class DragStartHandler implements EventHandler {
    public final TrackPane trackPane;
    public final LayeredPane pane;

    @Override
    public void handle(Event event) {
        // The cast assumes a MouseEvent, and any other event type throws ClassCastException.
        onDragDetected((MouseEvent) event);
    }

    public void onDragDetected(MouseEvent event) {
        AppLog.logError(DragMessages.describe(""));
        pane.startFullDrag();

        if (trackPane.studio.dragState.current.getValue() == null) {
            // The track pane is passed as the drag's GridPosition, so it must also implement that
            // type.
            trackPane.studio.dragState.begin((GridPosition) trackPane);
        }
    }

}
