/*
 * Handles invalidation by handing a PanelRefreshTask to the task scheduler, keyed by this
 * listener. It also does so at construction, so a refresh is scheduled before any change arrives.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.layout.Pane;
import ru.es.SelrorixStudio.MainWindow;

public final class PaneInvalidationListener implements InvalidationListener {
	public final ToolWindow toolWindow;
	public final Pane pane;
	public final MainWindow context;

	public void invalidated(final Observable observableList) {
		TaskScheduler3.getInstance().addKeyedHandler(this, new PanelRefreshTask(this));
	}

	public PaneInvalidationListener(ToolWindow toolWindow2, Pane view, MainWindow mainWindow) {
		toolWindow = toolWindow2;
		pane = view;
		context = mainWindow;
		// Passes null because invalidated never reads its argument.
		this.invalidated(null);
	}
}
