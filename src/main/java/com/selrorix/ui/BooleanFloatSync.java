/*
 * Listener that mirrors a boolean observable onto a float property: changed casts the old and new
 * values to Boolean and passes them to sync, which maps true to 1 and false to 0.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// Writes a boolean change to the float property as 1 or 0.
public final class BooleanFloatSync extends FlagChangeListener {
	public final BoundFloatProperty property;

	public void sync(final ObservableValue extension, final Boolean boolean2, final Boolean boolean3) {
		// A null new value would throw on unboxing here.
		final float newValue = boolean3 ? 1.0f : 0.0f;
		// Skips the write when the property already holds the target value.
		if (property.getValue() != newValue) {
			property.setValue(Float.valueOf(newValue));
		}
	}

	public BooleanFloatSync(final boolean flag, final BoundFloatProperty behavior) {
		super(flag);
		property = behavior;
	}

	@Override
	public void changed(final ObservableValue event, final Object snapshot2, final Object lastIndex) {
		sync(event, (Boolean)snapshot2, (Boolean)lastIndex);
	}

}
