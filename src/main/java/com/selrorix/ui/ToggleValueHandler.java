/*
 * Mouse handler that flips a Boolean property on each click; the button's own selected state
 * changes only through whatever listens to that property.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ToggleValueHandler implements EventHandler<MouseEvent> {
	public final CheckToggleButton button;
	public final Property property;

	public ToggleValueHandler(CheckToggleButton button, Property property) {
		super();
		this.button = button;
		this.property = property;
	}

	@Override
	public void handle(MouseEvent event) {
		onClick(event);
	}

	public void onClick(MouseEvent event) {
		// The property must hold a non-null Boolean; for example, true becomes false.
		property.setValue(!(Boolean) property.getValue());
	}
}
