/*
 * Removes a stored MOUSE_PRESSED handler from its node when a window event arrives, so the press
 * listener does not outlive the window it served.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;

public final class WindowCloseHandler3 implements
		EventHandler<WindowEvent> {
	public final Node node;
	public final EventHandler<MouseEvent> handler;

	public WindowCloseHandler3(Node node,
			EventHandler<MouseEvent> handler) {
		this.node = node;
		this.handler = handler;
	}

	@Override
	public void handle(WindowEvent event) {
		onClose(event);
	}

	public void onClose(WindowEvent event) {
		node.removeEventHandler(MouseEvent.MOUSE_PRESSED, handler);
	}
}
