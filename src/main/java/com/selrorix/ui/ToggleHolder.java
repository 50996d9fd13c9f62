/*
 * Holds one shared boolean flag that starts out false.
 */
package com.selrorix.ui;

public final class ToggleHolder {
	public final SharedProperty flag = new SharedProperty(Boolean.FALSE);
}
