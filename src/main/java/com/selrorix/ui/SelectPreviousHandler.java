/*
 * Mouse handler that finds the index of the currently expanded tab model in the view's tabs and
 * moves that tab's selection model to its previous item.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class SelectPreviousHandler implements EventHandler<MouseEvent> {
	public final ToolWindowBase window;
	public final TabViewBase view;

	public SelectPreviousHandler(ToolWindowBase window, TabViewBase view) {
		this.window = window;
		this.view = view;
	}

	@Override
	public void handle(MouseEvent me) {
		view.getSelectionModel(ArrayUtil.indexOf(view.tabs, view.tabModel.expanded.getValue())).selectPrevious();
	}
}
