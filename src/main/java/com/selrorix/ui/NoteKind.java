package com.selrorix.ui;

public enum NoteKind {
    /**
     * Constant order fixes ordinal() and compareTo; reordering changes both.
     */
    NONE,
    DEGREE,
    INDEX,
    SCALE,
    NOTE,
    PITCH,
    PITCHED,
    UNPITCHED,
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
