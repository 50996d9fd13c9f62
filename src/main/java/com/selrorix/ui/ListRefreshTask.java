/*
 * Task that replaces the shared static item list with the panel's latest history.
 */
package com.selrorix.ui;

public final class ListRefreshTask extends RunnableTask {
	public final ToolPanel panel;

	@Override
	public void execute() throws Exception {
		ToolPanel.items.setAll(panel.latestHistory());
	}

 public ListRefreshTask(ToolPanel panel) {
   this.panel = panel;
   }

}
