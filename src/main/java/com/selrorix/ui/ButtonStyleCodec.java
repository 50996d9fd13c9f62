/*
 * Three static string helpers, decode, text and formatSeparator, each returning its argument
 * unchanged.
 */
package com.selrorix.ui;

public final class ButtonStyleCodec {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String formatSeparator(String s) {
        return s;
    }
}
