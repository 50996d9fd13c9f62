/*
 * Refreshes the curve state's cursor layer each time the observed value is invalidated.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.beans.InvalidationListener;

public final class FocusChangeListener implements InvalidationListener {
	public final CurveState state;

	public FocusChangeListener(CurveState state) {
		this.state = state;
	}

	@Override
	public void invalidated(Observable observable) {
		state.cursorLayer.refresh();
	}
}
