/*
 * A base mouse handler that records each incoming event, and separately the latest MOUSE_DRAGGED
 * event, before passing the event to handleDrag. repeatDrag replays the stored drag event, which
 * is null until a drag has occurred.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public abstract class MouseDragHandler implements EventHandler {
	public Event lastEvent;
	public Event dragEvent;
	
	
	public void repeatDrag() {
		handleDrag(dragEvent);
	}
	
	@Override
	public final void handle(Event event) {
		lastEvent = event;
		if(event.getEventType() == MouseEvent.MOUSE_DRAGGED)
			dragEvent = event;
		handleDrag(event);
	}
	
	public abstract void handleDrag(Event event);
	
}
