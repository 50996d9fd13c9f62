/*
 * decode returns its input string unchanged, null included.
 */
package com.selrorix.ui;

public final class ToggleStrings {
    public static String decode(String s) {
        return s;
    }
}
