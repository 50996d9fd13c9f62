/*
 * Provides one static text method that returns its argument unchanged.
 */
package com.selrorix.ui;

public final class StringSource {
    public static String text(String s) {
        return s;
    }
}
