/*
 * Ends a drag on mouse release by clearing the drag handler's dragging flag. The event's position
 * and buttons are ignored, and a non-mouse event makes the cast throw.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseReleaseHandler2 implements EventHandler {

    public final DragHandler6 drag;

    @Override
    public void handle(Event event){
        release((MouseEvent) event);
    }

    public MouseReleaseHandler2(DragHandler6 drag){
        this.drag = drag;
    }

    public void release(MouseEvent e){
        drag.dragging = false;
    }

}
