package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener5 implements ChangeListener
{
	/**
	 * Adapter that runs a RunnableTask on boolean state changes,
	 * bridging ChangeListener callbacks with the RunnableTask.
	 */

	public final ItemSyncController owner;
	public final RunnableTask task;

	public RunOnChangeListener5(ItemSyncController _owner, RunnableTask _task)
	{
		owner = _owner;
		task = _task;
	}

	@Override
	public void changed(ObservableValue o, Object oldVal, Object newVal)
	{
		handleChange(o, (Boolean)oldVal, (Boolean)newVal);
	}

	public void handleChange(ObservableValue o, Boolean oldVal, Boolean newVal)
	{
		task.run();
	}
}
