/*
 * Lists fifteen constants, from NONE to DEFAULT, with no fields or methods of their own.
 */
package com.selrorix.ui;

public enum NoteKind {
    NONE,
    DEGREE,
    INDEX,
    SCALE,
    NOTE,
    PITCH,
    CHORD,
    CYCLE,
    MODIFIER,
    ROOT,
    SPECIAL,
    PRIMARY,
    NORMAL,
    PLAIN,
    DEFAULT
}
