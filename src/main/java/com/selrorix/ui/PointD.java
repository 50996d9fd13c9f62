package com.selrorix.ui;

/**
 * Simple point holder with double precision.
 */
public final class PointD {
    public double x, y;
}
