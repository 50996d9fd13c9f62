/*
 * Listener that asks the SharedProperty to push its value to its bindings on each change; both
 * values are cast to Float first, so a non-Float value throws ClassCastException.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.SharedProperty;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ValueChangeListener implements ChangeListener
{
	final LineRegulator owner;
	final SharedProperty property;

	ValueChangeListener(LineRegulator aOwner, SharedProperty aTarget)
	{
		owner = aOwner;
		property = aTarget;
	}

	@Override
	public void changed(ObservableValue aValue, Object oldValue, Object aNewValue)
	{
		onChanged(aValue, (Float)oldValue, (Float)aNewValue);
	}

	public void onChanged(ObservableValue aValue, Float oldValue, Float aNewValue)
	{
		property.pushToBindings();
	}


}
