/*
 * Both static methods, lookup and text, return their argument unchanged.
 */
package com.selrorix.ui;

public final class StringPool {
    public static String lookup(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
