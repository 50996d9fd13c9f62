/*
 * On a mouse event, starts a full drag on the state. It then begins the session's drag with the
 * view only when no drag is current.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class CurveDragStartHandler implements EventHandler<MouseEvent> {
	public final CurveState state;
	public final BorderPaneView view;

	public CurveDragStartHandler(CurveState state, BorderPaneView view) {
		this.state = state;
		this.view = view;
	}

	@Override
	public void handle(MouseEvent event) {
		state.startFullDrag();
		if (state.session.dragState.current.getValue() == null) {
			state.session.dragState.begin(view);
		}
	}
}
