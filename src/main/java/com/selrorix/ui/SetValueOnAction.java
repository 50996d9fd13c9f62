/*
 * Action handler created by a ContextMenuBuilder that writes a fixed integer into a property
 * whenever the action fires. For example, a handler built with value 2 sets the property to 2 each
 * time.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public final class SetValueOnAction implements EventHandler {
    public final int value;
    public final ContextMenuBuilder owner;
    
    public final Property property;
    
    
	@Override
	public void handle(Event event) {
		this.setValue((ActionEvent) event);
		
	}
	
	public void setValue(ActionEvent event) {
    	property.setValue(value);      
	}

	public SetValueOnAction(ContextMenuBuilder owner, Property property, int value) {
		this.owner = owner;
		this.property = property;
		this.value = value;
		
	}
}
