/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.ui;

public final class TextMask {
    public static String unmask(String s) {
        return s;
    }
}
