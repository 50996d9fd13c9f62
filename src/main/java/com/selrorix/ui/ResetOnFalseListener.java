/*
 * Change listener that clears the owner's flag each time the observed boolean becomes false;
 * becoming true leaves the flag as it is.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ResetOnFalseListener implements ChangeListener<Boolean> {
	public final ToggleHolder owner;

	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		onChanged(observable, oldValue, newValue);
	}

	public ResetOnFalseListener(ToggleHolder th) {
		owner = th;
	}

	public void onChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		// A null new value fails on unboxing here.
		if ( !newValue ) {
			owner.flag.set(false);
		}
	}
}
