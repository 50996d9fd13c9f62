/*
 * Mouse handler that starts a drag on a DragValueControl: it unlocks the control, picks a resize
 * cursor from its state, consumes the event, moves the mouse back to the last drag position if the
 * control is enabled, and then calls onDragStart.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class ResizeCursorHandler implements EventHandler<MouseEvent> {

	public final DragValueControl control;
	public final Node node;

	public ResizeCursorHandler(DragValueControl control, Node node) {
		super();
		this.control = control;
		this.node = node;
	}

	@Override
	public void handle(MouseEvent event) {
		onDrag(event);
	}

	public void onDrag(MouseEvent event) {
		DragValueControl.setLocked(control, false);
		// A true state gives a horizontal resize cursor and false a vertical one; a null state
		// would fail on unboxing.
		if ((Boolean) control.stateProperty.get()) {
			node.setCursor(Cursor.H_RESIZE);
		} else
			node.setCursor(Cursor.V_RESIZE);
		// Consuming the event stops it from reaching handlers further along the dispatch chain.
		event.consume();
		if (control.enabled) {
			MouseMover.moveMouse(control.lastDragValue, control.lastOffset);
		}
		control.onDragStart();
	}

}
