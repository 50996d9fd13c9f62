/*
 * Returns the string unchanged, null included.
 */
package com.selrorix.ui;

public final class ConsoleMessages {
    public static String describe(String s) {
        return s;
    }
}
