/*
 * Three line styles, DEFAULT first; ordinal() follows this order.
 */
package com.selrorix.ui;

public enum LineStyle {
    DEFAULT,
    PRIMARY,
    SECONDARY
}
