/*
 * Reacts to a window event by detaching the given mouse-pressed handler from the node, so the node
 * stops receiving it from then on.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;

public final class WindowCloseHandler4 implements EventHandler {
	public final Node node;
	public final EventHandler mousePressedHandler;

	public WindowCloseHandler4(Node node, EventHandler mousePressedHandler) {
		this.node = node;
		this.mousePressedHandler = mousePressedHandler;
	}

	@Override
	public void handle(Event event) {
		// The cast means that any event type other than WindowEvent throws a ClassCastException.
		removeMouseHandler((WindowEvent) event);
	}

	public void removeMouseHandler(WindowEvent windowEvent) {
		node.removeEventHandler(MouseEvent.MOUSE_PRESSED, mousePressedHandler);
	}

}
