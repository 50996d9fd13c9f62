/*
 * Returns the string unchanged, null included.
 */
package com.selrorix.ui;

public final class CommonTexts {
    public static String decode(String s) {
        return s;
    }
}
