/*
 * Task that, once 300 ms have passed without an event, stops the repeat task and records the
 * active tool in the undo history.
 */
package com.selrorix.ui;

public final class TickTask extends RunnableTask {
	public final CurveState state;

	public TickTask(CurveState state) {
		this.state = state;
	}

	@Override
	public void execute() throws Exception {
		// With the last event at 1000 ms and the time now 1200, 200 is below 300, so the task
		// returns; at 1350 it proceeds.
		if (System.currentTimeMillis() - state.lastEventMillis < 300L) {
			return;
		}
		state.repeatTask.cancel(false);
		state.repeatTask = null;
		state.session.undoHistory.record(state.activeTool);
	}
}
