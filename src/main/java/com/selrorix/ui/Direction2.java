/*
 * Two directions, START and END, with NEGATIVE as an alias of START.
 */
package com.selrorix.ui;

public enum Direction2 {
    START,
    END;

    public static final Direction2 NEGATIVE = START;
}
