package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// A new level of the group redraws the status of the header.
public final class LevelListener extends FlagChangeListener
{
	public final ListenerTask task;

	public LevelListener(final ListenerTask task, final boolean flag) {
		super(flag);
		this.task = task;
	}

	@Override
	public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
		// The values are not read; any change of level redraws the status of the task's host.
		this.task.host.redrawStatus();
	}
}
