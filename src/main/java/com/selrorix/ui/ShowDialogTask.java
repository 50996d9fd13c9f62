/*
 * Task form of DialogOpenHandler's action: shows the session's dialog host stage and resets its
 * title text to the default title.
 */
package com.selrorix.ui;

public final class ShowDialogTask extends RunnableTask
{
	@Override
	public void execute()
	{
		toolPanel.owner.session.context.dialogHost.getStage().show();
		toolPanel.owner.session.context.dialogHost.titleHolder.textProperty().set(toolPanel.owner.session.context.dialogHost.defaultTitle);
	}

	public final ToolPanel toolPanel;

	public ShowDialogTask(ToolPanel toolPanel)
	{
		this.toolPanel = toolPanel;
	}
}
