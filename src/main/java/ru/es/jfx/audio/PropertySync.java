/*
 * Change listener that writes each new value into the bound list's property, skipping the set when
 * the property already holds that same object by reference.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.BoundListProperty;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PropertySync implements ChangeListener
{
	final BoundListProperty list;

	PropertySync(BoundListProperty aList)
	{
		list = aList;
	}

	@Override
	public void changed(ObservableValue aProperty, Object aOldValue, Object aNewValue)
	{
		if(aNewValue != list.property.getValue())
		{
			list.property.set(aNewValue);
		}
	}

}
