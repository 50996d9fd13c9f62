/*
 * Action handler that sets a property to one value captured at construction, so each handler
 * carries its own target value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class PropertyValueSetter implements EventHandler<ActionEvent> {

	public final ContextMenuBuilder owner;
	public final Property target;
	public final Object value;
	public PropertyValueSetter(ContextMenuBuilder owner, Property target,
			Object value) {
		super();
		this.owner = owner;
		this.target = target;
		this.value = value;
	}
	@Override
	public void handle(ActionEvent event) {
		onAction(event);
	}

	public void onAction(ActionEvent event) {
		// The stored reference is set as given, so later changes to a mutable value show through.
		target.setValue(value);
	}

}
