/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class ButtonStrings {
    public static String decode(String s) {
        return s;
    }
}
