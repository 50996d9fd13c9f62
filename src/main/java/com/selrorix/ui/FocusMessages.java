/*
 * Identity helper: decode returns the string it receives unchanged.
 */
package com.selrorix.ui;

public final class FocusMessages {
    public static String decode(String s) {
        return s;
    }
}
