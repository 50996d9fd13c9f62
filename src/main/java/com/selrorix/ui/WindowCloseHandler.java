/*
 * Consumes each window event it receives and closes the AboutStage itself, so the event goes no
 * further.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

public final class WindowCloseHandler implements EventHandler {

	public final AboutStage stage;

	public void handleClose(WindowEvent event) {
		event.consume();
		stage.close();
	}

	public WindowCloseHandler(AboutStage stage) {
		this.stage = stage;
	}

	@Override
	public void handle(Event event) {
		handleClose((WindowEvent) event);
	}
}
