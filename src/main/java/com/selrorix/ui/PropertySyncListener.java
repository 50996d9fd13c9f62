/*
 * Copies every new value of the watched observable into the target property.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class PropertySyncListener implements ChangeListener
	{
		public PropertySyncListener(Property value)
		{
			target=value;
		}

		public final Property target;
		@Override
		public void changed(ObservableValue observable, Object oldValue, Object newValue)
		{
			// An identity check, not equals: the write is skipped only when the very same object
			// is already held, e.g. a shared Boolean instance.
			if (target.getValue()!=newValue)
			target.setValue(newValue);
		}
	}
