/*
 * Fixed-capacity map kept as two parallel arrays, where slot i of keys pairs with slot i of values
 * and only the first count slots are live. Subclasses choose the array element types through
 * createKeys and createValues, which the constructor calls. set replaces an existing key's value
 * or appends, while put always appends. Lookups scan linearly from slot 0, so the first matching
 * key wins.
 */
package com.selrorix.ui;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

// Small map backed by parallel arrays with linear, identity-based lookup;
// its capacity is fixed at construction.
public abstract class ArrayMap<K, V> {
	/**
	 * Length of both arrays as given to the constructor; nothing here grows them.
	 */
	public int capacity;
	public int count;
	public Object[] keys;
	public Object[] values;

	public boolean isEmpty() {
		return count == 0;
	}

	public Object valueAt(final int index) {
		if (index > count) throw new IndexOutOfBoundsException();
		return values[index];
	}

	public ArrayMap(final int length) {
		count = 0;
		capacity = length;
		keys = createKeys(length);
		values = createValues(length);
	}

	/**
	 * Goes through set, so keys already present are overwritten rather than duplicated.
	 */
	public void putAll(final Map sourceMap) {
		for (final Map.Entry entry : (Set<Map.Entry>) sourceMap.entrySet()) {
			set(entry.getKey(), entry.getValue());
		}
	}

	public int size() {
		return count;
	}

	/**
	 * Returns a new array trimmed to count, so writing to the result does not change the map.
	 */
	public Object[] keys() {
		return Arrays.copyOf(keys, count);
	}

	/**
	 * True only when the key maps to a non-null value, so a key stored with null reports false.
	 */
	public boolean contains(final int key) {
		return get(key) != null;
	}

	public void connect(final Object key, final Object value) {
		set(key, value);
	}

	/**
	 * Appends without looking for the key, so a repeated key leaves two entries and get returns
	 * the first; writing past capacity throws ArrayIndexOutOfBoundsException.
	 */
	public void put(final Object key, final Object value) {
		keys[count] = key;
		values[count] = value;
		++count;
	}

	public boolean containsValue(final Object value) {
		for (int i = 0; i < count; ++i) {
			if (values[i] == value) return true;
		}
		return false;
	}

	protected abstract Object[] createKeys(final int size);

	protected abstract Object[] createValues(final int size);

	public Object get(final Object key) {
		for (int i = 0; i < count; ++i) {
			if (keys[i] == key) return values[i];
		}
		return null;
	}

	/**
	 * Nulls the live slots so the arrays keep no references to removed entries.
	 */
	public void clear() {
		for (int i = 0; i < count; ++i) {
			keys[i] = null;
			values[i] = null;
		}
		count = 0;
	}

	public boolean containsKey(final Object key) {
		for (int i = 0; i < count; ++i) {
			if (keys[i] == key) return true;
		}
		return false;
	}

	/**
	 * A hit overwrites that slot in place; a miss appends at count under the same capacity limit
	 * as put.
	 */
	public void set(final Object key, final Object value) {
		boolean contains = false;
		int i = -1;
		for (int j = 0; j < count; ++j) {
			if (keys[j] == key) {
				contains = true;
				i = j;
				break;
			}
		}

		if (contains) values[i] = value;
		else {
			keys[count] = key;
			values[count] = value;
			++count;
		}
	}

}
