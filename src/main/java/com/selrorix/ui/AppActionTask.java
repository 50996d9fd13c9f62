/*
 * Task that, when executed, runs the panel's refreshTask within the same call.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class AppActionTask extends RunnableTask {
	public final PanelController panel;
	public final MainWindow window;

	public AppActionTask(PanelController panel, MainWindow window) {
		this.panel = panel;
		this.window = window;
	}

	@Override
	public void execute() throws Exception {
		panel.refreshTask.run();
	}
}
