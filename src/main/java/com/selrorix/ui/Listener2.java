/*
 * decode, read, text and toText each return their argument unchanged.
 */
package com.selrorix.ui;

public final class Listener2 {
    public static String decode(String s) {
        return s;
    }

    public static String read(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String toText(String s) {
        return s;
    }
}
