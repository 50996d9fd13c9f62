/*
 * Moves handling of a numeric value change onto the JavaFX application thread. The listener posts
 * a ValueRunnable carrying the new value through Platform.runLater and ignores the old one.
 */
package com.selrorix.ui;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;

public final class RunLaterChangeListener extends FlagChangeListener {
	public final MenuBuilder owner;
	
	public final HashMap cache;
	public final ChangeTarget target;

	
	public void onChanged(ObservableValue arg0, Number arg1, Number arg2) {
		// The work runs later on the FX thread, not during this callback.
		Platform.runLater(new ValueRunnable(this, arg2));
	}

	@Override
	public void changed(ObservableValue arg0, Object arg1, Object arg2) {
		onChanged(arg0, (Number) arg1, (Number) arg2);
	}

	public RunLaterChangeListener(MenuBuilder owner, boolean state, HashMap cache, ChangeTarget target) {
		super(state);
		this.owner = owner;
		this.cache = cache;
		this.target = target;
	}
}
