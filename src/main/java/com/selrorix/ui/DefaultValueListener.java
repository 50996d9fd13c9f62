/*
 * Listens for changes of whatever it is attached to and asks the curve state to update its enabled
 * state, but only while the track property holds a value. The old and new values are ignored.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DefaultValueListener implements ChangeListener {
	public final CurveState state;
	public final Property trackProperty;

	public DefaultValueListener(CurveState state, Property trackProperty) {
		this.state = state;
		this.trackProperty = trackProperty;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		if (trackProperty.getValue() != null) {
			state.updateEnabledState();
		}
	}
}
