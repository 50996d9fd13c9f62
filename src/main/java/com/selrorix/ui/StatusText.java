/*
 * Both static methods, decode and text, return their argument unchanged.
 */
package com.selrorix.ui;

public final class StatusText {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
