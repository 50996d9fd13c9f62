/*
 * Starts a drag on a DragValueControl when the mouse is pressed. It resets the control's start
 * coordinates, records screen positions, hides the cursor when enabled, locks the control and
 * snapshots its current value, then calls onDragStart.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class DragPressHandler implements EventHandler {
    public final DragValueControl control;
    public final Node node;

    public DragPressHandler(final DragValueControl control, final Node node) {
        this.control = control;
        this.node = node;
    }

    @Override
    public void handle(final Event event) {
        this.handlePress((MouseEvent)(Object)event);
    }

    public void handlePress(final MouseEvent event) {
        this.control.startY = 0.0;
        this.control.startX = 0.0;
        this.control.lastDragValue = event.getScreenX();
        this.control.lastOffset = event.getScreenY();
        if (this.control.enabled) {
            this.node.setCursor(Cursor.NONE);
        }
        DragValueControl.setLocked(this.control, true);
        // stateProperty chooses the axis: when true the drag origin is the screen x, otherwise the
        // screen y.
        if ((Boolean) this.control.stateProperty.get()) {
            this.control.originValue = event.getScreenX();
        }
        else {
            this.control.originValue = event.getScreenY();
        }
        this.control.currentValue = ((Number) DragValueControl.getValueProperty(this.control).getValue()).doubleValue();
        this.control.accumulator = 0;
        // Consumed so parent nodes do not also react to the press; all state is set before
        // onDragStart runs.
        event.consume();
        this.control.onDragStart();
    }
}
