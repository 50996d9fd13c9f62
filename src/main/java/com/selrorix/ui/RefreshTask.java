/*
 * Queues a panel's refresher on the window's session state and then also runs it at once, in that
 * order.
 */
package com.selrorix.ui;

public final class RefreshTask extends RunnableTask {
	public final PanelController panel;
	public final ru.es.SelrorixStudio.MainWindow window;

	@Override
	public void execute() throws Exception {
		window.sessionState.addTask(panel.refresher);
		panel.refresher.run();
	}

	public RefreshTask(PanelController paramLazyTask, ru.es.SelrorixStudio.MainWindow paramMainWindow) {
		this.panel = paramLazyTask;
		this.window = paramMainWindow;
	}
}
