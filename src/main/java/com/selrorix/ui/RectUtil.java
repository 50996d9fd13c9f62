/*
 * Returns the given string as is; null stays null.
 */
package com.selrorix.ui;

public final class RectUtil {
    public static String text(String s) {
        return s;
    }
}
