/*
 * Caches one value from a ValueSupplier, keyed to the wall-clock time of the last fetch.
 * refreshIfExpired refetches only once maxAgeMillis has passed. getValue first zeroes lastUpdate,
 * so each getValue call fetches fresh. The class also carries static string helpers, four of which
 * return their argument unchanged.
 */
package com.selrorix.ui;

public final class TimedCache {
	public long maxAgeMillis;
	public ValueSupplier source;

	public long lastUpdate = 0;
	public Object cachedValue;
	public TimedCache(ValueSupplier source, long maxAgeMillis) {
		this.source = source;
		this.maxAgeMillis = maxAgeMillis;
	}

	public Object getValue() {
		invalidate();
		return refreshIfExpired();
	}

	// xors the characters from the end, alternating between two keys
	public static String decode(Object encoded) {
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		int secondKey = 5 << 4 ^ 1 << 1;
		int firstKey = 5 << 3 ^ 5;
		// Walks backward, so the last character always uses firstKey and the key choice depends on
		// distance from the end.
		int i = length - 1;
		while (i >= 0) {
			chars[i] = (char) (text.charAt(i) ^ firstKey);
			i--;
			if (i < 0) {
				break;
			}
			chars[i] = (char) (text.charAt(i) ^ secondKey);
			i--;
		}
		return new String(chars);
	}

	public void invalidate() {
		lastUpdate = 0;
	}

	public Object refreshIfExpired(){
		// Example: maxAgeMillis 500 and lastUpdate 1000 refetch only once the clock passes 1500.
		// The initial lastUpdate of 0 makes the first call fetch.
		if (lastUpdate + maxAgeMillis < System.currentTimeMillis()) {
			lastUpdate = System.currentTimeMillis();
			cachedValue = source.get();
		}
		return cachedValue;
	}

	public static String css(String s) {
		return s;
	}

	public static String describe(String s) {
		return s;
	}

	public static String of(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
