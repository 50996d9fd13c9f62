/*
 * Runnable wrapper around a replaceable RunnableTask; run and fire both delegate to runTask, which
 * does nothing while no task is set.
 */
package com.selrorix.ui;

public final class CallbackRunnable implements Runnable {

	public RunnableTask task;

	public final void runTask() {
		if (task != null) {
			task.run();
		}
	}

	@Override
	public final void run() {
		runTask();
	}

	public final void fire() {
		runTask();
	}

	public final void setTask(final RunnableTask t) {
		task = t;
	}
}
