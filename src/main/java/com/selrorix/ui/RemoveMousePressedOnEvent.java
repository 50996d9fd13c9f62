/*
 * On any event it receives, removes the stored handler from the node's MOUSE_PRESSED handlers, so
 * another event can unhook a press handler.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class RemoveMousePressedOnEvent implements EventHandler {
	
	public final Node node;
	public final EventHandler handler;
	
	@Override
	public void handle(Event event) {
		node.removeEventHandler(MouseEvent.MOUSE_PRESSED, handler);
	}
	
	public RemoveMousePressedOnEvent(Node node, EventHandler handler) {
		this.node = node;
		this.handler = handler;
	}
}
