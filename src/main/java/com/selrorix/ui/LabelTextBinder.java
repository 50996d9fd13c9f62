/*
 * Refreshes a holder's label whenever the observed value changes, rendering the bound property's
 * current value through a string converter rather than the value passed in the event.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class LabelTextBinder extends FlagChangeListener {
	public final LabelHolder owner;
	public final StringConverter converter;
	public final Property property;

	public void updateText(ObservableValue observable,
			Integer oldValue, Integer newValue){
		String txt = converter.toString(property.getValue());
		// Concatenating with an empty string turns a null converter result into the text "null".
		owner.label.setText("" + txt);
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		updateText(observable, (Integer) oldValue, (Integer) newValue);
	}

	public LabelTextBinder(LabelHolder owner, boolean canScale, StringConverter converter,
			Property property) {
		super(canScale);
		this.owner = owner;
		this.converter = converter;
		this.property = property;
	}
}
