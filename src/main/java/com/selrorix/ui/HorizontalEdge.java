/*
 * Two horizontal edges: LEFT and RIGHT.
 */
package com.selrorix.ui;

public enum HorizontalEdge {
    LEFT,
    RIGHT
}
