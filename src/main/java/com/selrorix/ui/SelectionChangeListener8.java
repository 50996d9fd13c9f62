/*
 * Responds to a change of an Integer value by logging a message through AppLog.logError and
 * redrawing the whole sequencer grid.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionChangeListener8 implements ChangeListener<Integer> {
	public final SequencerGrid grid;

	public SelectionChangeListener8(SequencerGrid grid) {
		super();
		this.grid = grid;
	}

	@Override
	public void changed(ObservableValue obs, Integer oldVal, Integer newVal) {
		// changed only forwards to onChanged, so the same log-and-redraw can also be called
		// directly.
		onChanged(obs, oldVal, newVal);
	}

	public void onChanged(ObservableValue obs, Integer oldVal, Integer newVal) {
		AppLog.logError(FocusableControl.message(""));
		grid.redraw(RedrawRegion.FULL);
	}

}
