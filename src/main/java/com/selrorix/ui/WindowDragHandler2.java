/*
 * Moves a stage along with mouse drags. A press records the offset between the window corner and
 * the pointer, and each drag places the window at the pointer plus that offset. Consumed events,
 * and events arriving while the shared enabled flag is false, are ignored.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class WindowDragHandler2 implements EventHandler<Event> {

    public final PointD dragState;
    public final Stage window;
    public final SharedProperty enabled;

    public WindowDragHandler2(final SharedProperty enabled1, final Stage main) {
        enabled = enabled1;
        window = main;
        dragState = new PointD();
    }

    public void onMouse(final MouseEvent me) {
        if (me.isConsumed()) {
            return;
        }
        if (!((boolean) enabled.get())) {
            return;
        }
        if (me.getEventType() == MouseEvent.MOUSE_PRESSED) {
            // dragState.y holds the horizontal offset and dragState.x the vertical one. For
            // example, window x 100 and a press at screen x 130 give -30, so dragging to 200 puts
            // the window at 170.
            dragState.y = window.getX() - me.getScreenX();
            dragState.x = window.getY() - me.getScreenY();
        } else if (me.getEventType() == MouseEvent.MOUSE_DRAGGED) {
            window.setX(me.getScreenX() + dragState.y);
            window.setY(me.getScreenY() + dragState.x);
        }
    }

    @Override
    public void handle(Event t) {
        // Only mouse events may reach this handler; any other event type fails the cast.
        onMouse((MouseEvent) t);
    }
}
