/*
 * Mouse handler for a CheckToggleButton that flips a Boolean property on each event it gets. The
 * property must hold a non-null Boolean.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ToggleOnClick implements EventHandler {
	public final Property property;
	public final CheckToggleButton owner;

	@Override
	public void handle(Event event) {
		this.toggle((MouseEvent) event);
	}

	public void toggle(MouseEvent event) {
		property.setValue( ! ((Boolean) property.getValue()).booleanValue());
	}

	public ToggleOnClick(CheckToggleButton owner, Property value) {
		this.owner = owner;
		this.property = value;
	}


}
