/*
 * Lookup helper whose single method returns the given string unchanged.
 */
package com.selrorix.ui;

public final class FxmlLib {
    public static String lookup(String s) {
        return s;
    }
}
