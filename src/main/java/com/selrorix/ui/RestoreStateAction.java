/*
 * When run, releases the planner's previous items through the owner's playback helper, then
 * removes the planner's cached removed entries from the helper's active notes.
 */
package com.selrorix.ui;

public final class RestoreStateAction extends RunnableTask {
	public final SlotPlanner planner;

	public RestoreStateAction(SlotPlanner planner) {
		super();
		this.planner = planner;
	}

	@Override
	public void execute() throws Exception {
		planner.owner.getPlaybackHelper().release(planner.previousItems);
		planner.owner.getPlaybackHelper().activeNotes.removeAll(planner.removedCache);
	}

}
