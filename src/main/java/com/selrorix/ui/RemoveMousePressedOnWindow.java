/*
 * On a window event, removes the stored handler from the node's MOUSE_PRESSED handlers. handle
 * casts its argument to WindowEvent, so this must be registered only for window events.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;

public final class RemoveMousePressedOnWindow implements EventHandler {

	public final Node node;
	public final EventHandler handler;
	
	public void onWindowEvent(WindowEvent event) {
		node.removeEventHandler(MouseEvent.MOUSE_PRESSED, handler);
	}
	
	@Override
	public void handle(Event e) {
		onWindowEvent((WindowEvent)e);
	}
	
	public RemoveMousePressedOnWindow(Node node, EventHandler handler) {
		this.node = node;
		this.handler = handler;
	}
}
