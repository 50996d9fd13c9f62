/*
 * Six orientation constants; any code that uses ordinals depends on this order.
 */
package com.selrorix.ui;

public enum Orientation2 {
    NONE,
    LEFT,
    RIGHT,
    CENTER,
    HORIZONTAL,
    VERTICAL
}
