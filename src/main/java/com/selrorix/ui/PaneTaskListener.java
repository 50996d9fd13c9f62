/*
 * Reruns the RunnableTask on every change of an observed Float, ignoring the old and new values;
 * the stored pane is held but not read here.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class PaneTaskListener implements ChangeListener<Float>
{
	public final LayeredGraphPane pane;
	public final RunnableTask task;
	
	public PaneTaskListener(LayeredGraphPane pane, RunnableTask task)
	{
		super();
		this.pane = pane;
		this.task = task;
	}

	@Override
	public void changed(ObservableValue<? extends Float> source	,Float oldValue		,Float newValue)
	{
		task.run();
	}
	
	

}
