/*
 * Task that hands a ShowEditorTask for its view to Platform.runLater, so that work runs on the
 * JavaFX application thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;

public final class RunLaterTask extends RunnableTask
{
	@Override
	public void execute() throws Exception
	{
		Platform.runLater(new ShowEditorTask(this));
	}

	public final PagedTaskView view;

	public RunLaterTask(PagedTaskView view)
	{
		this.view = view;
	}
}
