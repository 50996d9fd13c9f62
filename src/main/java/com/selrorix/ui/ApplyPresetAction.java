/*
 * When run, wraps the header's events and a commit task for itself in EventMap.bindRefresh and
 * records the result in the context's undo history.
 */
package com.selrorix.ui;

public final class ApplyPresetAction extends RunnableTask {
	public final BorderPaneView view;
	public ApplyPresetAction(BorderPaneView view) {
		super();
		this.view = view;
	}
	@Override
	public void execute() throws Exception {
		view.context.undoHistory.record(EventMap.bindRefresh(view.header.getEvents(), new CommitTask(this)));
	}

}
