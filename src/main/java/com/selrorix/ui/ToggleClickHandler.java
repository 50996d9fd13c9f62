/*
 * Flips the check toggle button's selection on every mouse event it handles, whatever the button
 * or click count.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ToggleClickHandler implements EventHandler<MouseEvent> {
	public final CheckToggleButton button;

	public ToggleClickHandler(CheckToggleButton button) {
		this.button = button;
	}

	@Override
	public void handle(MouseEvent event) {
		button.setSelected(!button.isSelected());
	}
}
