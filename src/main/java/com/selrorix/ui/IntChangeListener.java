/*
 * Redraws the owning NoteRollCanvas each time an observed integer value changes, whatever the old
 * and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IntChangeListener implements ChangeListener<Integer> {

	public final NoteRollCanvas owner;
	public final ContextMenuHolder menu;

	public void handleChange(ObservableValue<? extends Integer> argument,
			Integer oldValue, Integer newValue) {
		owner.drawNotes();
	}

	public IntChangeListener(NoteRollCanvas owner, ContextMenuHolder menu) {
		this.owner = owner;
		this.menu = menu;
	}

	/**
	 * JavaFX calls this on each change; it forwards to handleChange, which ignores the values and
	 * only calls drawNotes.
	 */
	@Override
	public void changed(ObservableValue<? extends Integer> paramObservableValue,
			Integer paramT1, Integer paramT2) {
		handleChange(paramObservableValue, paramT1, paramT2);
		
	}
}
