/*
 * Array-backed stack whose size counts the filled slots from index 0. push appends, get reads any
 * index, clear nulls out the used slots, and reset can swap in a new backing array.
 */
package com.selrorix.ui;

/**
 * Fixed-capacity list backed by a plain array.
 * Uses reference equality for contains.
 * No synchronization — caller must handle thread safety.
 */
public final class ObjectStack {
	public Object[] items;
	public int capacity;
	public int size = 0;

	public ObjectStack(final Object[] backing) {
		this.items = backing;
		this.capacity = backing.length;
	}

	public void push(final Object o) {
		// There is no capacity check: a push once size equals the array length throws
		// ArrayIndexOutOfBoundsException.
		this.items[this.size++] = o;
	}

	public Object get(final int n) {
		// The index is checked only against the array length, not against size, so slots past size
		// return stale entries or null.
		return this.items[n];
	}

	public void reset(final Object[] replacement) {
		// The replacement is taken only when its length differs; with an equal length the old
		// array and its contents stay, and only size returns to 0.
		if (this.capacity != replacement.length) {
			this.items = replacement;
			this.capacity = replacement.length;
		}
		this.size = 0;
	}

	public void clear() {
		for (int i = 0; i < this.size; ++i) {
			this.items[i] = null;
		}
		this.size = 0;
	}

	public int size() {
		return this.size;
	}

	public boolean isEmpty() {
		return this.size == 0;
	}

	public boolean contains(final Object o) {
		for (int i = 0; i < this.size; ++i) {
			if (this.items[i] == o) {
				return true;
			}
		}
		return false;
	}
}
