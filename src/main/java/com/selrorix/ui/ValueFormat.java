/*
 * Enum with one constant, INTEGER, so values() has length one.
 */
package com.selrorix.ui;

public enum ValueFormat {
	INTEGER
}
