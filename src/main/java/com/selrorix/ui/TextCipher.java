/*
 * Single static decode method that returns its argument exactly as passed.
 */
package com.selrorix.ui;

public final class TextCipher {
    public static String decode(String s) {
        return s;
    }
}
