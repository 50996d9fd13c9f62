/*
 * decode returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class LogLabels {
    public static String decode(String s) {
        return s;
    }
}
