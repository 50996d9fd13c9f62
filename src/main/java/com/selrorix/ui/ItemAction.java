package com.selrorix.ui;

// Copies the points of the curve for the lane menu's paste.
public final class ItemAction extends RunnableTask {
	public final BorderPaneView view;

	public ItemAction(BorderPaneView view) {
		this.view = view;
	}

	@Override
	public void execute() throws Exception {
		// Static, so one copied curve is shared by all views, and each copy replaces the last.
		BorderPaneView.xmlElement = view.header.getEvents().createElement(ItemPool.text(""));
	}
}
