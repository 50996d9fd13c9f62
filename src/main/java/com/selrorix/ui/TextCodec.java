/*
 * decode and unscramble both return their String argument unchanged.
 */
package com.selrorix.ui;

public final class TextCodec {
    public static String decode(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
