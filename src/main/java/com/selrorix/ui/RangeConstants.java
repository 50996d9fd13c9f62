/*
 * Lists three constants, DEFAULT_RANGE, KNEE and MAX, in that order.
 */
package com.selrorix.ui;

public enum RangeConstants {
    DEFAULT_RANGE,
    KNEE,
    MAX
}
