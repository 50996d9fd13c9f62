/*
 * Passes every drag event straight to the view context's acceptDrop, giving it the event's
 * dragboard, a null first argument and zero, and using nothing else from the event.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;

public final class DragEventHandler 
	implements EventHandler<DragEvent> 
{
	public final ViewContext context;

	public DragEventHandler(ViewContext context) {
		this.context = context;
	}

	@Override
	public void handle(DragEvent event) {
		handleDrag(event);
	}
	
	public void handleDrag(DragEvent event) {
		Dragboard dragboard = event.getDragboard();
		context.acceptDrop(null, dragboard, 0);
	}
}
