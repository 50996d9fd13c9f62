/*
 * Passes text through: text returns its argument unchanged.
 */
package com.common;

public final class TextTable {
    public static String text(String s) {
        return s;
    }
}
