package com.selrorix.ui;

public final class RestoreStateAction extends RunnableTask {
	public final SlotPlanner planner;

	public RestoreStateAction(SlotPlanner planner) {
		super();
		this.planner = planner;
	}

	@Override
	public void execute() throws Exception {
		planner.owner.song.transport.position.restore(planner.previousItems);
		planner.owner.context.playbackHelper.history.record(planner.removedCache);
	}

}
