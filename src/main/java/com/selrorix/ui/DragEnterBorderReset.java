/*
 * Clears the border of the given pane whenever it receives a drag event, holding the sample slot
 * it was created for.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.Pane;

public final class DragEnterBorderReset implements EventHandler {
    public final SampleSlot owner;
    public final Pane pane;
    
    public void resetBorder(DragEvent evt) {
        pane.setBorder(null);
    }
    
    @Override
    public void handle(Event evt) {
        // Casts to DragEvent, so it must be registered only for drag events.
        resetBorder((DragEvent) evt);
    }
    
    public DragEnterBorderReset(SampleSlot slot, Pane pane) {
        owner = slot;
        this.pane = pane;
    }
}
