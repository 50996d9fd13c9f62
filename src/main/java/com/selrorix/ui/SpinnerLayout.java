/*
 * Enum with the single constant COMPACT and no other members.
 */
package com.selrorix.ui;

public enum SpinnerLayout {
	COMPACT
}
