package com.selrorix.ui;

public final class ShowDialogTask extends RunnableTask
{
	@Override
	public void execute()
	{
		toolPanel.owner.parent.context.dialogHost.getStage().show();
		toolPanel.owner.parent.context.dialogHost.titleHolder.valueProperty.set(toolPanel.owner.parent.context.dialogHost.defaultTitle);
	}

	public final ToolPanel toolPanel;

	public ShowDialogTask(ToolPanel toolPanel)
	{
		this.toolPanel = toolPanel;
	}
}
