/*
 * Two helpers, decode and text, each return their argument unchanged.
 */
package com.selrorix.ui;

public final class PathSeparators {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
