/*
 * List listener that does not inspect the change. Each change hands a DeviceCountUpdater, built on
 * this listener, to TaskScheduler3 to run asynchronously.
 */
package com.selrorix.ui;

import javafx.collections.ListChangeListener;

public final class DeferredRefreshListener implements ListChangeListener
{
	@Override
	public void onChanged(Change change)
	{
		TaskScheduler3.getInstance().executeAsync(new DeviceCountUpdater(this));
	}

	public final ToolPanel toolPanel;
	public final StyledButton view;

	public DeferredRefreshListener(ToolPanel toolPanel, StyledButton view)
	{
		this.toolPanel = toolPanel;
		this.view = view;
	}
}
