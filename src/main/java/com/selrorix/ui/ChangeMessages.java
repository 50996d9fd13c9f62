/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class ChangeMessages {
    public static String message(String s) {
        return s;
    }
}
