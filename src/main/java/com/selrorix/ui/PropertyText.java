/*
 * Returns the given string unchanged; a null argument comes back null.
 */
package com.selrorix.ui;

public final class PropertyText {
    public static String text(String s) {
        return s;
    }
}
