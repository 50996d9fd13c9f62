/*
 * On a mouse press that the drag context accepts, marks a drag as started. It records one pointer
 * coordinate and the source's current long value, then passes the event to the context's onMouse
 * for the first update.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class DragStartHandler2 implements EventHandler {
    public final DragHandler6 dragContext;
    public final CompositeSource source;

    public void onPressed(MouseEvent event) {
        if (this.dragContext.accepts(event.getX(), event.getY())) {
            this.dragContext.dragging = true;
            // The x coordinate is stored when allowDrag is set; otherwise the y coordinate is
            // stored in the same field.
            if (this.dragContext.allowDrag) {
                this.dragContext.dragScale = event.getX();
            } else {
                this.dragContext.dragScale = event.getY();
            }
            // The start value is captured before onMouse runs, so that first update sees the value
            // from before the drag.
            this.dragContext.startValue = (Long) this.source.get();
            this.dragContext.onMouse(event);
        }
    }

    @Override
    public void handle(Event event) {
        onPressed((MouseEvent) event);
    }

    public DragStartHandler2(DragHandler6 dragContext2, CompositeSource source2) {
        this.dragContext = dragContext2;
        this.source = source2;
    }
}
