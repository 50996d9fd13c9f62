/*
 * Provides one static text method that returns its String argument unchanged.
 */
package com.selrorix.ui;

public final class TextSource {
    public static String text(String s) {
        return s;
    }
}
