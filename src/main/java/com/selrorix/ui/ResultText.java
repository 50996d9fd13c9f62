/*
 * Returns the given string unchanged; null comes back as null.
 */
package com.selrorix.ui;

public final class ResultText {
    public static String text(String s) {
        return s;
    }
}
