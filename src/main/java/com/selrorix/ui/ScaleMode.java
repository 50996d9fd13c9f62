/*
 * Six scale mode constants, from DEFAULT to VERTICAL, in order.
 */
package com.selrorix.ui;

public enum ScaleMode {
    DEFAULT,
    LINEAR,
    LOG,
    DECIBELS,
    HORIZONTAL,
    VERTICAL
}
