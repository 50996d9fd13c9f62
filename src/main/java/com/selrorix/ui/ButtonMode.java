/*
 * Enum with a single constant, NORMAL.
 */
package com.selrorix.ui;

public enum ButtonMode {
    NORMAL
}
