/*
 * Single static text method that returns its argument without change.
 */
package com.selrorix.ui;

public final class TextPool {
    public static String text(String s) {
        return s;
    }
}
