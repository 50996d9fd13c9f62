/*
 * Names four sides, left, right, top and bottom, to align from.
 */
package ru.es.jfx.audio.enums;

public enum AlignFrom {
    LeftFromSomething,
    RightFromSomething,
    TopFromSomething,
    BottomFromSomething
}
