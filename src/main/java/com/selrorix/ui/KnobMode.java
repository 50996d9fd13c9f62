/*
 * Six knob modes; every other constant is only an alias, so RING == NEEDLE and b is POINTER, while
 * values() still returns just the six.
 */
package com.selrorix.ui;

public enum KnobMode {
    VALUE,
    NEEDLE,
    DOT,
    TICK,
    GRADIENT,
    POINTER;

    /**
     * An alias is the same object, so FLAT.name() gives "VALUE".
     */
    public static final KnobMode FLAT = VALUE, LABELED = VALUE, MINIMAL = VALUE;
    public static final KnobMode RING = NEEDLE, LINEAR = NEEDLE;
    public static final KnobMode LIGHT = DOT, ALTERNATE = DOT;
    public static final KnobMode ARC = TICK;
    public static final KnobMode DEFAULT = GRADIENT, STANDARD = GRADIENT, ROTARY = GRADIENT, DARK = GRADIENT, CIRCULAR = GRADIENT, COMPACT = GRADIENT;
    public static final KnobMode b = POINTER;
}
