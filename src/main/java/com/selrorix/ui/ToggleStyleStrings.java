/*
 * Casts the argument to String and returns it; a non-string throws ClassCastException.
 */
package com.selrorix.ui;

public final class ToggleStyleStrings {
    public static String decode(Object s) {
        return (String) s;
    }
}
