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
		action.owner.current.getMenu().show();
		action.owner.current.visibleProperty.value
				.set(action.owner.current.defaultVisible);
	}

}
