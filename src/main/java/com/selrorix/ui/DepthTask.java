/*
 * A task that, when run, passes the panel's selected events to SegmentStore.apply with the stored
 * depth and a true flag.
 */
package com.selrorix.ui;

import java.util.Set;

public final class DepthTask extends RunnableTask
{
	public final PresetPanel source;
	public final int depth;
	public final SegmentStore store;

	public void execute() throws Exception
	{
		// The selection is read at execute time, not at construction, so it reflects the panel as
		// the task runs.
		final Set selectedSet = source.selectedEvents();

		SegmentStore.apply(store, selectedSet, true, depth);
	}

	public DepthTask(final PresetPanel view, final SegmentStore model, final int value)
	{
		source = view;
		store = model;
		depth = value;
	}
}
