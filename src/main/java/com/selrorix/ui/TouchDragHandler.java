/*
 * Touch handler for the piano roll pane: each touch event is consumed, its point is stored in
 * dragStartX and yOffset, the dragging flag follows press and release, and onPressChanged is told
 * which of the two occurred.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.TouchEvent;

// Tracks the touch position and pressed state on the pane and forwards
// press/release to it.
public final class TouchDragHandler implements EventHandler {
    public final PianoRollPane pane;

    public TouchDragHandler(final PianoRollPane bindable) {
        pane = bindable;
    }

    public void handleTouch(final TouchEvent event) {
        event.consume();
        pane.dragStartX = event.getTouchPoint().getX();
        pane.yOffset = event.getTouchPoint().getY();
        final boolean active = event.getEventType() == TouchEvent.TOUCH_PRESSED;
        final boolean released = event.getEventType() == TouchEvent.TOUCH_RELEASED;
        // Other event types, such as moves, leave dragging as it was but still update the position
        // and call onPressChanged with both flags false.
        if (active) {
            pane.dragging = true;
        }
        else {
            if (released) {
                pane.dragging = false;
            }
        }
        pane.onPressChanged(active, released);
    }

    @Override
    public void handle(final Event event) {
        this.handleTouch((TouchEvent)event);
    }

}
