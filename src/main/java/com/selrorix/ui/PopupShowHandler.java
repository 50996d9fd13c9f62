/*
 * On a handled mouse event, shows the application's stage and sets its page selection to the
 * output page, both reached through the OpenSettingsAction's main window.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class PopupShowHandler implements EventHandler<MouseEvent> {

	public final OpenSettingsAction action;

	public PopupShowHandler(OpenSettingsAction action) {
		super();
		this.action = action;
	}

	@Override
	public void handle(MouseEvent event) {
		// The stage is shown before the selection changes, so the output page is selected on a
		// visible window.
		action.mainWindow.app.getStage().show();
		action.mainWindow.app.selection
				.set(action.mainWindow.app.outputPage);
	}

}
