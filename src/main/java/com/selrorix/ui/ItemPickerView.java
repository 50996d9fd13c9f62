/*
 * Four helpers, each returning its string argument unchanged.
 */
package com.selrorix.ui;

public final class ItemPickerView {
    public static String text(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String format(String s) {
        return s;
    }

    public static String key(String s) {
        return s;
    }
}
