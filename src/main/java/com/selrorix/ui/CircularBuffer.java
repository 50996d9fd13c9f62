/*
 * Keeps a ring of items over a caller-supplied array: head marks the oldest slot, size holds the
 * count, and each index is taken modulo the array length. add writes just past the last item, and
 * removeHead drops the oldest by moving head forward. The main method runs a fixed series of adds,
 * head removals and a clear on a ten-slot buffer, logging the contents after each step.
 */
package com.selrorix.ui;

public final class CircularBuffer<T> {

	public int head;
	public int size;
	public Object[] buffer;

	/**
	 * Fixed at the supplied array's length; the buffer never grows.
	 */
	public int capacity = 0;

	public CircularBuffer(Object[] data) {
		head = 0;
		size = 0;
		buffer = data;
		capacity = data.length;
	}

	public int getCapacity() {
		return capacity;
	}

	public int size() {
		return size;
	}

	// The index is relative to the current head.
	public T get(int index) {
		// With capacity 10, head 8 and size 3, get(2) reads slot (8 + 2) % 10 = 0, wrapping to the
		// start.
		return (T) buffer[(head + index) % capacity];
	}

	public void clear() {
		// Array slots are not nulled, so old references stay in the array until they are
		// overwritten.
		head = 0;
		size = 0;
	}

	public void add(Object value) {
		// With head 9 and size 1 on capacity 10, the new item goes to slot (9 + 1) % 10 = 0.
		buffer[(head + size) % capacity] = value;
		size++;
	}

	public void removeHead() {
		// head is not wrapped here; get and add apply the modulo instead.
		head++;
		size--;
	}

	public static void main(String args[]) {
		final CircularBuffer ab = new CircularBuffer(new String[10]);

		AppLog.logError(SmoothedValue.text(""));
		int ii = 0;
		// ab.size is read on each pass, so each loop prints exactly the items present after the
		// step above it.
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + WaveTableInterpolator.text("") + (String) ab.get(i));
		}

		AppLog.logError(SmoothedValue.text(""));
		ii = 0;
		ab.add(WaveTableInterpolator.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;
		ab.add(SmoothedValue.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + WaveTableInterpolator.text("") + (String) ab.get(i));
		}

		AppLog.logError(SmoothedValue.text(""));
		ii = 0;
		ab.add(WaveTableInterpolator.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;
		ab.removeHead();
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;
		ab.removeHead();
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;

		ab.add(SmoothedValue.text(""));

		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + WaveTableInterpolator.text("") + (String) ab.get(i));
		}

		AppLog.logError(SmoothedValue.text(""));
		ii = 0;
		ab.clear();
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + WaveTableInterpolator.text("") + (String) ab.get(i));
		}

		AppLog.logError(SmoothedValue.text(""));
		ii = 0;
		ab.add(WaveTableInterpolator.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;
		ab.add(SmoothedValue.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + WaveTableInterpolator.text("") + (String) ab.get(i));
		}

		AppLog.logError(SmoothedValue.text(""));
		ii = 0;
		ab.add(WaveTableInterpolator.text(""));
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}

		AppLog.logError(WaveTableInterpolator.text(""));
		ii = 0;
		ab.removeHead();
		for (int i = 0; i < ab.size; i++) {
			AppLog.logError(ii++ + SmoothedValue.text("") + (String) ab.get(i));
		}
	}
}
