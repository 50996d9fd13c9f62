/*
 * Mouse handler that shows the session's dialog host stage and resets its title text to the host's
 * default title.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class DialogOpenHandler implements EventHandler
{
	@Override
	public void handle(Event event)
	{
		// Every event is cast to MouseEvent, so this must be registered only for mouse events.
		onMouseClicked((MouseEvent) event);
	}

	public void onMouseClicked(MouseEvent event)
	{
		toolPanel.owner.session.context.dialogHost.getStage().show();
		// The title is reset on each click, so any title set since the last opening is replaced.
		toolPanel.owner.session.context.dialogHost.titleHolder.textProperty().set(toolPanel.owner.session.context.dialogHost.defaultTitle);
	}

	public final ToolPanel toolPanel;

	public DialogOpenHandler(ToolPanel toolPanel)
	{
		this.toolPanel = toolPanel;
	}
}
