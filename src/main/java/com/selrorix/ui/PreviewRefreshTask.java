/*
 * Sends the panel's latest history to the selected MIDI output, using that output's device
 * autoStart flag and an error listener, or shows a message and stops when there is no history.
 */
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
		((MidiOutput) panel.selected.getValue())
				.importFiles(panel.latestHistory(), panel,
						((MidiOutput) panel.selected.getValue()).deviceRef.get().autoStart, new ErrorLogListener(this));
	}
}
