/*
 * Returns the given string unchanged; describe adds nothing to it.
 */
package com.selrorix.ui;

public final class DragMessages {
    public static String describe(String s) {
        return s;
    }
}
