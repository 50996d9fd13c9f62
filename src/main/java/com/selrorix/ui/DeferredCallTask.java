/*
 * Runnable task that, when executed, refreshes the chart layer it was built with; it also keeps
 * the pane that created it.
 */
package com.selrorix.ui;

// Task that refreshes the given layer.
public final class DeferredCallTask extends RunnableTask {
	public final ChartUpdateTask task;
	public final LayeredGraphPane pane;

	@Override
	public void execute() throws Exception {
		task.refresh();
	}

	public DeferredCallTask(final LayeredGraphPane canvas, final ChartUpdateTask runnable) {
		pane = canvas;
		task = runnable;
	}

}
