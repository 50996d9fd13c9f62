/*
 * The four sides an item can be anchored to.
 */
package com.selrorix.ui;

public enum Anchor {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT
}
