/*
 * Moves the panel's selection to the previous item on every mouse event it receives, whatever the
 * event type.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class PreviousSelectHandler implements EventHandler<MouseEvent> {
  public final ScrollablePanel panel;

  public PreviousSelectHandler(ScrollablePanel retrievePanel) {
		this.panel = retrievePanel;
	}

	@Override
	public void handle(MouseEvent event) {
		panel.selectionModel.selectPrevious();
	}

}
