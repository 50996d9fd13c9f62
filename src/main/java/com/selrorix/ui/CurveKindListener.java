/*
 * Reruns the RunnableTask on every change of an observed CurveKind; the old and new values are
 * ignored, and the stored pane is held but not read here.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class CurveKindListener implements ChangeListener<CurveKind>
{
	public final LayeredGraphPane pane;
	public final RunnableTask task;
	
	public CurveKindListener(LayeredGraphPane pane, RunnableTask task)
	{
		super();
		this.pane = pane;
		this.task = task;
	}
	
	@Override
    public void changed(ObservableValue<? extends CurveKind> observable, CurveKind oldValue, CurveKind newValue)
    {
		task.run();	
    }
	
}
