/*
 * Returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class ClipXmlKeys {
    public static String decode(String s) {
        return s;
    }
}
