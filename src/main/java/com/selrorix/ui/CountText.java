/*
 * Returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class CountText {
    public static String text(String s) {
        return s;
    }
}
