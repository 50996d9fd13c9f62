/*
 * Passes a window close event on to the tool window's onClosed hook; the event itself is not
 * handed over.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

/**
 * Close handler
 */
public final class WindowCloseHandler2 implements EventHandler<WindowEvent> {
	@Override
	public void handle(WindowEvent event) {
		onWindowClose(event);
	}

	public void onWindowClose(WindowEvent event) {
		window.onClosed();
	}

	public final ToolWindowBase window;

	public WindowCloseHandler2(ToolWindowBase window) {
		this.window = window;
		}
}
