/*
 * Two curve resolutions, FINE and COARSE. Each alias is the same instance as its target, so ==
 * treats them as equal.
 */
package com.selrorix.ui;

public enum CurveType {
    FINE,
    COARSE;

    public static final CurveType FAST = FINE;
    public static final CurveType ATTACK = FINE;
    public static final CurveType LINEAR = FINE;
    public static final CurveType SLOW = COARSE;
    public static final CurveType RELEASE = COARSE;
    public static final CurveType EXPONENTIAL = COARSE;
    public static final CurveType POWER = COARSE;
}
