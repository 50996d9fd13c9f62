/*
 * Two modes; DEFAULT is another name for FULL and TOGGLE for CIRCLE.
 */
package com.selrorix.ui;

public enum PaneMode {
    FULL,
    CIRCLE;

    public static final PaneMode DEFAULT = FULL, TOGGLE = CIRCLE;
}
