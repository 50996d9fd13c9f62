/*
 * Wraps one value; equals is not overridden, so instances compare by identity.
 */
package com.selrorix.ui;

public final class EntryKey {
	public final Object value;

	public EntryKey(Object value) {
		this.value = value;
	}
}
