/*
 * Eighteen constants, from LOWEST to HALF_DIMINISHED; ordinals follow this order.
 */
package com.selrorix.ui;

public enum Priority2 {
    LOWEST,
    LOWER,
    LOW,
    BELOW_NORMAL,
    NORMAL,
    DEFAULT,
    ABOVE_NORMAL,
    HIGH,
    HIGHEST,
    PRIMARY,
    MAJOR,
    MINOR,
    DIMINISHED,
    AUGMENTED,
    SIXTH,
    MAJOR7,
    DOMINANT7,
    HALF_DIMINISHED
}
