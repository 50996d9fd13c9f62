/*
 * Moves a stage by dragging: a press records the offset from the pointer's screen position to the
 * stage origin, and each drag puts the stage at the pointer position plus that offset.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class WindowDragHandler implements EventHandler{
	public final Stage stage;
	public final PointD offset;

	@Override
	public void handle(final Event event) {
		handleMouse((MouseEvent)event);
	}

	public void handleMouse(final MouseEvent event) {
		if(event.getEventType() == MouseEvent.MOUSE_PRESSED) {
			// offset.y holds the horizontal offset and offset.x the vertical one, and the drag
			// branch reads them in the same pairing; for example, a stage at x 100 pressed at
			// screen x 130 stores -30, and dragging to 200 puts the stage at 170.
			offset.y = stage.getX() - event.getScreenX();
			offset.x = stage.getY() - event.getScreenY();
		} else if(event.getEventType() == MouseEvent.MOUSE_DRAGGED) {
			stage.setX(event.getScreenX() + offset.y);
			stage.setY(event.getScreenY() + offset.x);                
		}
	}

	public WindowDragHandler(final Stage stage) {
		this.stage = stage;
		offset = new PointD();
	}
}
