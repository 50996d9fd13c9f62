/*
 * Plain mutable holder for a start, a length and a pointer position.
 */
package com.selrorix.ui;

public final class SelectionRegion {
    public long start;
    public long length;
    public double pointerX;
    public double pointerY;
}
