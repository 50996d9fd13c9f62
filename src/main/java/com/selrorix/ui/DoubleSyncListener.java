/*
 * Copies each new numeric value from the observed value into a target double property; the
 * listener must observe a Number-valued observable.
 */
package com.selrorix.ui;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DoubleSyncListener implements ChangeListener {

	public final DoubleProperty property;
	public final DerivedDoubleProperty derived;

	public DoubleSyncListener(DerivedDoubleProperty derived,
			DoubleProperty property) {
		this.derived = derived;
		this.property = property;

	}

	@Override
	public void changed(ObservableValue observable, Object oldValue,
			Object newValue) {
		syncValue(observable, (Number) oldValue, (Number) newValue);

	}

	public void syncValue(ObservableValue observable, Number oldValue,
			Number newValue) {
		// Writing only when the value differs skips a needless set and change notification;
		// newValue must not be null, because doubleValue is called on it.
		if (property.get() != newValue.doubleValue())
			property.set(newValue.doubleValue());		
	}

}
