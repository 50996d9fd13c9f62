package com.selrorix.ui;

// Clears the points of the curve.
public final class ItemAction extends RunnableTask {
	public final BorderPaneView view;

	public ItemAction(BorderPaneView view) {
		this.view = view;
	}

	@Override
	public void execute() throws Exception {
		EventMap events = view.header.getEvents();
		events.reset();
		events.commit();
		view.header.rendererLayer.refresh();
	}
}
