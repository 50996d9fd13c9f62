/*
 * Two pane size constants, compact and wide, in this order.
 */
package com.selrorix.ui;

public enum PaneSize {
    COMPACT,
    WIDE
}
