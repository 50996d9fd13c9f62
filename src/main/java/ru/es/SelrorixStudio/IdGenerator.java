package ru.es.SelrorixStudio;

// Ids count up from the start time, so ids made now do not meet those saved in earlier sessions.
public final class IdGenerator {
	private static long lastId = System.currentTimeMillis();

	/**
	 * Synchronized so that callers never get the same id. Each call adds one.
	 */
	public static synchronized long nextId() {
		return ++lastId;
	}
}
