package com.selrorix.ui;

public final class PreviewRefreshTask extends RunnableTask {

	public final ToolPanel panel;

	public PreviewRefreshTask(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute() throws Exception {
		if (panel.latestHistory() == null) {
			panel.host.notifications.showMessage(DirectFloatBuffer.decode(""), "");
			return;
		}
		panel.selected.getValue()
				.sendCommands(panel.latestHistory(), panel,
						panel.selected.getValue().deviceRef.get().active, new ErrorLogListener(this));
	}
}
