/*
 * text returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class LogText {
    public static String text(String s) {
        return s;
    }
}
