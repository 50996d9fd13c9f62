/*
 * Adds the owner's right handle to its listener list when the watched boolean turns true and
 * removes it when it turns false; changed only forwards to onChanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener5 implements ChangeListener<Boolean> {
	public final EditableRangeLayer owner;

	public void onChanged(final ObservableValue<? extends Boolean> arg0, final Boolean oldVal, final Boolean newVal) {

		// Unboxing newVal throws NullPointerException if the new value is null.
		if (newVal) {
			owner.listeners.add(owner.rightHandle);
		} else {
			owner.listeners.remove(owner.rightHandle);
		}
	}

	@Override
	public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldVal, final Boolean newVal) {
		onChanged(value, oldVal, newVal);
	}

	public SelectionListener5(final EditableRangeLayer owner2) {
		owner = owner2;
	}
}
