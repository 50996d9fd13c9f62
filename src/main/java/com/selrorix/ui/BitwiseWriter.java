/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class BitwiseWriter {
    public static String text(String s) {
        return s;
    }
}
