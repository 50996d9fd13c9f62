/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class BitOnText {
    public static String get(String s) {
        return s;
    }
}
