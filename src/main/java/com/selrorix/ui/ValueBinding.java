/*
 * Listens for invalidation and, on each one, reads the property's source as a Number, maps it and
 * stores the result back into that property; a non-Number source value throws ClassCastException.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ValueBinding implements InvalidationListener {
	
	public final MappedProperty property;
	
	
	@Override
	public void invalidated(Observable base) {
		property.set(property.map(
			(Number) MappedProperty.sourceOf(property).get()));
	}
	
	
	
	public ValueBinding(MappedProperty property) {
		this.property = property;
	}
	
	
	
}
