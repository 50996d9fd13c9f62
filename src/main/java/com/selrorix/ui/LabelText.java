/*
 * decode and decodeString both return the string passed in, unchanged.
 */
package com.selrorix.ui;

public final class LabelText {
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
