/*
 * Six constants, plus six static aliases for them.
 */
package com.selrorix.ui;

public enum IconKind {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH;

    /**
     * Each alias is the same instance as its constant, so == matches, and values() lists only the
     * six.
     */
    public static final IconKind PRIMARY = FIRST;
    public static final IconKind SECONDARY = SECOND;
    public static final IconKind track = THIRD;
    public static final IconKind DEFAULT = FOURTH;
    public static final IconKind INFO = FIFTH;
    public static final IconKind ERROR = SIXTH;
}
