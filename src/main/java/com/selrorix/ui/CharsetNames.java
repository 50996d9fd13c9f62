/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class CharsetNames {
    public static String charset(String s) {
        return s;
    }
}
