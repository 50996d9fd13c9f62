/*
 * Copies each new value of the observable it watches into a managed property; the old value is not
 * used.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ValueChangeListener3 extends FlagChangeListener 
{
	public final ManagedProperty property;


	public ValueChangeListener3(ManagedProperty property, boolean enabled) 
	{
		super(enabled);
		this.property = property;
	}

	@Override
	public void changed(ObservableValue value, Object oldValue, Object newValue) 
	{
		property.set(newValue);
	}
}
