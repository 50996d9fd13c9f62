/*
 * On any change, asks the controller's refresh observable to schedule a refresh; the old and new
 * values are ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ZoomChangeListener extends FlagChangeListener {
	public final PanelController controller;

	public ZoomChangeListener(PanelController controller, boolean initial) {
		super(initial);
		this.controller = controller;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		controller.refreshObservable.scheduleRefresh();
	}
}
