package com.selrorix.ui;

public final class CacheLoadTask extends RunnableTask {

	public final PlaybackTimer timer;
	public final long timeoutMillis;
	public final int pageSize;

	public CacheLoadTask(PlaybackTimer timer, int pageSize, long timeoutMillis) {
		this.timer = timer;
		this.pageSize = pageSize;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public void execute() throws Exception {
		timer.receiver.send(new MidiNoteEvent(pageSize, 100, false, timeoutMillis));
	}
}
