/*
 * Returns the string it is given unchanged, null included, with no conversion.
 */
package com.selrorix.ui;

public final class NameStrings {
    public static String decode(String s) {
        return s;
    }
}
