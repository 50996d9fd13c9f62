/*
 * Two header styles: DEFAULT and LEFT.
 */
package com.selrorix.ui;

public enum HeaderStyle {
	DEFAULT,
	LEFT
}
