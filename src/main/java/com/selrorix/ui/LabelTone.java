/*
 * Seven tones in order; normal is an alias of FOURTH, not an eighth value.
 */
package com.selrorix.ui;

public enum LabelTone {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH;

    public static final LabelTone normal = FOURTH;
}
