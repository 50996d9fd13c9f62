/*
 * List change listener that, on any change, queues a CountTextUpdater on the TaskScheduler3
 * instance so the count label is refreshed asynchronously rather than inside the change callback.
 */
package com.selrorix.ui;

import javafx.collections.ListChangeListener;

public final class ListCountListener implements ListChangeListener
{
	@Override
	public void onChanged(Change change)
	{
		TaskScheduler3.getInstance().executeAsync(new CountTextUpdater(this));
	}

	public final ToolPanel toolPanel;
	public final StyledLabel countLabel;

	public ListCountListener(ToolPanel toolPanel, StyledLabel countLabel)
	{
		this.toolPanel = toolPanel;
		this.countLabel = countLabel;
	}
}
