/*
 * A scheduled task that, when run, sends one note event through the loader's settings, built from
 * the page size, a fixed 100, false and the timeout.
 */
package com.selrorix.ui;

public final class CacheLoadTask extends RunnableTask {

	public final ScheduledLoader timer;
	public final long timeoutMillis;
	public final int pageSize;

	public CacheLoadTask(ScheduledLoader timer, int pageSize, long timeoutMillis) {
		this.timer = timer;
		this.pageSize = pageSize;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public void execute() throws Exception {
		timer.settings.sendNote(new MidiNoteEvent(pageSize, 100, false, timeoutMillis));
	}
}
