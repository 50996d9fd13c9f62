/*
 * While a drag moves over the track pane, sets the drag flag and refreshes the overlay.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseDragEvent;

public final class MouseDragOverHandler implements EventHandler<MouseDragEvent> {
    public final TrackPane trackPane;

    public MouseDragOverHandler(TrackPane trackPane) {
        this.trackPane = trackPane;
    }

    @Override
    public void handle(MouseDragEvent event) {
        // dragActive is static, so the flag is shared by every TrackPane.
        TrackPane.dragActive = true;
        trackPane.overlayLayer.refresh();
        // Consuming the event keeps it from reaching parent nodes.
        event.consume();
    }
}
