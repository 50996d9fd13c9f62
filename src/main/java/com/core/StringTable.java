/*
 * Pass-through string helpers. decode casts its Object argument to String, so any other type
 * throws ClassCastException.
 */
package com.core;

public final class StringTable {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
