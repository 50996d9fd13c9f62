package com.selrorix.ui;

public enum KnobMode {
    DEFAULT,
    STANDARD,
    ALTERNATE,
    ARC,
    CIRCULAR,
    COMPACT,
    DARK,
    LIGHT,
    DOT,
    FLAT,
    GRADIENT,
    LABELED,
    LINEAR,
    MINIMAL,
    NEEDLE,
    POINTER,
    RING,
    ROTARY,
    TICK,
    VALUE,
    b
}
