/*
 * On a mouse drag event, starts the drag state of the curve state's session with the stored view
 * as the target. handle casts every event to MouseDragEvent, so registering it for any other event
 * type would throw ClassCastException.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseDragEvent;

public final class DragHandler implements EventHandler {
    public final BorderPaneView target;
    public final CurveState state;

    public DragHandler(CurveState curveState, BorderPaneView borderPaneView) {
        this.state = curveState;
        this.target = borderPaneView;
    }

    public void onDrag(MouseDragEvent mouseDragEvent) {
        this.state.session.dragState.begin(this.target);
    }

    @Override
    public void handle(Event event) {
        onDrag((MouseDragEvent) event);
    }
}
