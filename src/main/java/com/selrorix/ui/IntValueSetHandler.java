/*
 * Action handler that writes one int, fixed at construction, into a property each time it fires.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class IntValueSetHandler implements EventHandler<ActionEvent> {

	public final ContextMenuBuilder owner;
	public final Property property;
	public final int value;
	public IntValueSetHandler(ContextMenuBuilder owner, Property property, int value) {
		super();
		this.owner = owner;
		this.property = property;
		this.value = value;
	}

	@Override
	public void handle(ActionEvent event) {
		onAction(event);
	}

	public void onAction(ActionEvent event) {
		// The int is boxed to an Integer, so the property must accept an Integer value.
		property.setValue(value);
	}
}
