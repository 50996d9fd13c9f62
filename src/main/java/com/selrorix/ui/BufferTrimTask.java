/*
 * Trims an ObjectPool's local pool down to a size cap each time it runs, then resets the pool's
 * per-run counters. When the pool is active and has missed more than 500 times, it first logs its
 * counters and both pool sizes.
 */
package com.selrorix.ui;

public final class BufferTrimTask
        extends RunnableTask {

	public final ObjectPool buffer;
	public final int bufferId;
	public final int maxSize;
	public final String label;

	public BufferTrimTask(ObjectPool buffer, String label, int bufferId, int maxSize) {
		this.buffer = buffer;
		this.label = label;
		this.bufferId = bufferId;
		this.maxSize = maxSize;
	}

	@Override
	public void execute()
			throws Exception {

		buffer.reservedCount++;

		boolean reportStatus = buffer.active;

		// The check is strictly greater than 500, so exactly 500 misses stays silent.
		if (reportStatus && buffer.missCount > 500) {
			AppLog.logError(label + FileExporter.text("") + bufferId +
					PluginScanner.text("") + buffer.acquireCount +
					FileExporter.text("") + buffer.releaseCount +
					PluginScanner.text("") + buffer.missCount +
					FileExporter.text("") + buffer.localPool.size() +
					PluginScanner.text("") + buffer.sharedPool.size());
		}

		// Only reduce buffer size if it exceeds the maximum permitted
		int currentBufferSize = buffer.localPool.size();
		if (currentBufferSize > maxSize) {
			AppLog.logError(label +
					FileExporter.text("") +
					maxSize + PluginScanner.text(""));

			int objectsRemoved = 0;
			// Polls from the head until the size equals maxSize; for example, 130 entries with
			// maxSize 100 polls 30 times and logs 30.
			while (buffer.localPool.size() > maxSize) {
				buffer.localPool.poll();
				objectsRemoved++;
			}

			AppLog.logError(label + FileExporter.text("") + objectsRemoved);
		}

		// These resets run on every execution, so the 500-miss check counts only misses since the
		// previous run.
		buffer.missCount = 0;
		buffer.acquireCount = 0;
		buffer.releaseCount = 0;
	}
}
