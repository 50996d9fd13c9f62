/*
 * Forwards JavaFX mouse events to a PianoRollPane, storing the pointer position and reporting
 * press and release changes.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseHandler implements EventHandler {

	public final PianoRollPane pane;

	public MouseHandler(PianoRollPane pane) {
		this.pane = pane;
	}

	@Override
	public void handle(Event event) {
		handleMouseEvent((MouseEvent) event);
	}

	public void handleMouseEvent(MouseEvent event) {

		boolean pressed = event.getEventType() == MouseEvent.MOUSE_PRESSED;
		boolean released = event.getEventType() == MouseEvent.MOUSE_RELEASED;

		// The position is stored on every event, even during a drag, and only the press/release
		// callback is suppressed while dragging. Event types other than press and release pass
		// false for both flags.
		pane.dragStartX = event.getX();
		pane.yOffset = event.getY();

		if (!pane.dragging) {
			pane.onPressChanged(pressed, released);
		}
	}
}
