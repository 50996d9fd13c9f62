/*
 * Runner tied to the controller's update task, captured at construction. flush queues a
 * PrintAction for this runner to run once the controller's task queue is ready.
 */
package com.selrorix.ui;

public final class DeferredRunner extends AbstractRunner {
	public final RunnableTask task;

	public DeferredRunner(TrackController controller) {
		super(controller, null);
		this.task = controller.updateTask;
	}

	@Override
	public void flush() {
		this.controller.taskQueue.runOnceReady(new PrintAction(this));
	}
}
