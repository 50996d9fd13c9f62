package com.selrorix.ui;

public final class ApplyPresetAction extends Action {
	public final BorderPaneView view;
	public ApplyPresetAction(BorderPaneView view) {
		super();
		this.view = view;
	}
	@Override
	public void execute() throws Exception {
		view.project.scheduler.submit(EventMap.create(view.header.getLabel(), new CommitTask(this)));
	}

}
