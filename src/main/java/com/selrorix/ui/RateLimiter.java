/*
 * Counts events per string key inside a sliding time window, keeping each recorded timestamp in a
 * per-key list. isAllowed checks one key against limit, isGlobalAllowed counts active keys, and
 * tryAcquire and tryConsume combine checking with recording. Every method locks the same instance,
 * so the nested calls reenter the lock.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class RateLimiter {
	private static final Function keyFactory;

	static {
		keyFactory = new StringToListFunction();
	}

	public long windowMillis;
	public Map timestamps;
	public int limit;

	public RateLimiter(final long windowMillis, final int limit) {
		super();
		this.timestamps = new HashMap();
		this.windowMillis = windowMillis;
		this.limit = limit;
	}

	public synchronized boolean isAllowed(final String s) {
		// Looking a key up creates its empty list through keyFactory, so a check alone adds a map
		// entry.
		final List list = (List) this.timestamps.computeIfAbsent(s, RateLimiter.keyFactory);
		int n = 0;
		final long currentTimeMillis = System.currentTimeMillis();
		if (!list.isEmpty()) {
			for (final Long time : (List<Long>) list) {
				// A timestamp counts while it is younger than windowMillis. With limit 2 and two
				// recent events the result is still true, because the test is n <= limit.
				if (time + this.windowMillis > currentTimeMillis) {
					++n;
				}
			}
		}
		return n <= this.limit;
	}

	public synchronized boolean isGlobalAllowed(final String s) {
		final long currentTimeMillis = System.currentTimeMillis();
		int n = 0;
		// The argument is not read. Each key with at least one timestamp inside the window counts
		// once, because of the break.
		for (final String key : (Set<String>) this.timestamps.keySet()) {
			for (final Long time : (List<Long>) this.timestamps.get(key)) {
				if (time + this.windowMillis > currentTimeMillis) {
					++n;
					break;
				}
			}
		}
		return n <= this.limit;
	}

	public synchronized void record(final String s) {
		((List) this.timestamps.computeIfAbsent(s, RateLimiter.keyFactory)).add(System.currentTimeMillis());
	}

	public synchronized boolean tryAcquire(final String s) {
		if (this.isAllowed(s)) {
			this.record(s);
			return true;
		}
		return false;
	}

	public synchronized boolean tryConsume(final String s) {
		// Records before checking, so the current event is counted, and it stays recorded even
		// when the result is false.
		this.record(s);
		return this.isAllowed(s);
	}
}
