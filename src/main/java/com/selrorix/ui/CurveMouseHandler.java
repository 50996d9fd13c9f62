/*
 * Passes every mouse event on the curve view to CurveState.dispatchMouse. After that, a release of
 * the secondary button also opens the context menu.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class CurveMouseHandler implements EventHandler<MouseEvent> {
	public final CurveState state;

	public CurveMouseHandler(CurveState state) {
		this.state = state;
	}

	@Override
	public void handle(MouseEvent event) {
		CurveState.dispatchMouse(state, event);
		if (event.getEventType() == MouseEvent.MOUSE_RELEASED && event.getButton() == MouseButton.SECONDARY) {
			CurveState.openContextMenu(state, event);
		}
	}
}
