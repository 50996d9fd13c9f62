/*
 * Listener on a boolean property that, when it turns false, stores the stage's x position as
 * previousValue and y as currentValue in the pane's state.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.stage.Stage;

public final class StagePositionSaver implements ChangeListener<Boolean> {
	public final Stage stage;
	public final FileEntryPane pane;

	public StagePositionSaver(final FileEntryPane pane, final Stage stage) {
		this.pane = pane;
		this.stage = stage;
	}

	@Override
	public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
		// A true value leaves the stored position as it was.
		if (!newValue) {
			FileEntryPane.stateOf(pane).previousValue = stage.getX();
			FileEntryPane.stateOf(pane).currentValue = stage.getY();
		}
	}
}
