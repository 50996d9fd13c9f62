/*
 * Refreshes every chart layer once a watched flag turns true, but only when the curve state is
 * marked as needing a refresh.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class EnabledListener implements ChangeListener {
	public final CurveState state;
	public final List layers;

	public EnabledListener(CurveState state, List layers) {
		this.state = state;
		this.layers = layers;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		if (!(Boolean) newValue || !state.needsRefresh) {
			return;
		}
		// The mark is cleared before the layers refresh, so later true values do nothing until it
		// is set again.
		state.needsRefresh = false;
		for (Object layer : layers) {
			((ChartUpdateTask) layer).refresh();
		}
	}
}
