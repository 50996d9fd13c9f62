/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class BitOffText {
    public static String get(String s) {
        return s;
    }
}
