/*
 * Enum naming two vertical edges, TOP and BOTTOM, in that order.
 */
package com.selrorix.ui;

public enum VerticalEdge {
    TOP,
    BOTTOM
}
