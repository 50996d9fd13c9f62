/*
 * Five values in declared order, with K last at ordinal 4.
 */
package com.selrorix.ui;

public enum Mode2 {
    DEFAULT,
    PRIMARY,
    SECONDARY,
    TABBED,
    K
}
