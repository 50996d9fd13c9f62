/*
 * Mouse handler that climbs from its tool panel through owner, session, song and window to the
 * view context's layout and refreshes it.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickRefreshHandler implements EventHandler {
	public final ToolPanel toolPanel;

	public ClickRefreshHandler(final ToolPanel toolPanel) {
		this.toolPanel = toolPanel;
	}

	@Override
	public void handle(final Event event) {
		handleClick((MouseEvent) event);
	}

	public void handleClick(final MouseEvent event) {
		// Only clicks trigger the refresh; presses, releases and other mouse events arriving here
		// are ignored.
		if (event.getEventType() == MouseEvent.MOUSE_CLICKED) {
			toolPanel.owner.session.song.window.viewContext.layout.refresh();
		}
	}
}
