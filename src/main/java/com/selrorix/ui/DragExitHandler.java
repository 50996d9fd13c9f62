/*
 * Removes the pane's border when a drag leaves it. handle casts every event to DragEvent, so
 * registering it for any other event type would throw ClassCastException.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.Pane;

public final class DragExitHandler implements EventHandler {
    public final PianoRollEditor rack;
    public final Pane pane;
    @Override
    public void handle(Event event) {
        onDragExited((DragEvent) event);
    }

    public DragExitHandler(PianoRollEditor rack, Pane pane) {
        this.rack = rack;
        this.pane = pane;
    }

    public void onDragExited(DragEvent event) {
        pane.setBorder(null);
    }
}
