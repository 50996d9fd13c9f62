/*
 * Scheduled repeatedly by DragSampler. Once the sampler has been idle for over 300 ms, it records
 * the sampled target into undo history when needed, logs whether it did, and stops itself.
 */
package com.selrorix.ui;

public final class FlushTask extends RunnableTask {
	public final UndoHistory history;
	public final DragSampler sampler;

	public FlushTask(final DragSampler sampler, final UndoHistory history) {
		super();
		this.sampler = sampler;
		this.history = history;
	}

	@Override
	public void execute() throws Exception {
		// The test is strict: with the last event at 1000 ms, a run at 1300 keeps waiting and a
		// run at 1400 flushes.
		if (this.sampler.lastEventTime + 300L < System.currentTimeMillis()) {
			boolean b = false;
			if (this.sampler.dirty || this.sampler.allowRelease) {
				this.history.record(this.sampler.target);
				b = true;
			}
			AppLog.logError(TextUtils.unscramble((Object) "") + b);
			// cancel(false) lets this run finish; clearing the field lets the sampler schedule a
			// fresh task on its next sample.
			this.sampler.flushTask.cancel(false);
			this.sampler.flushTask = null;
		}
	}
}
