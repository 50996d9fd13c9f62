/*
 * decode and transform both return their argument unchanged.
 */
package com.selrorix.ui;

public final class LogStrings {
    public static String decode(String s) {
        return s;
    }

    public static String transform(String s) {
        return s;
    }
}
