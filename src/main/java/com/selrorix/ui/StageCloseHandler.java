/*
 * Window event handler that calls onShown on its ToolWindowBase for every event it receives; the
 * Stage is only stored.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public final class StageCloseHandler implements EventHandler<WindowEvent> {
	public final ToolWindowBase window;
	public final Stage stage;

	public StageCloseHandler(ToolWindowBase window, Stage stage) {
		this.window = window;
		this.stage = stage;
	}

	@Override
	public void handle(WindowEvent event) {
		window.onShown();
	}
}
