/*
 * Three static string helpers, decode, text and translate, each returning its argument unchanged.
 */
package com.selrorix.ui;

public final class Bootstrap {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String translate(String s) {
        return s;
    }
}
