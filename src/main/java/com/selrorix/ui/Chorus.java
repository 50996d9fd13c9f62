/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class Chorus {
    public static String decode(String s) {
        return s;
    }
}
