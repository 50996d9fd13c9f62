/*
 * text returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class LogTexts {
    public static String text(String s) {
        return s;
    }
}
