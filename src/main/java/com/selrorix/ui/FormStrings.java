/*
 * Identity helper: decodeString returns its argument as passed, unchanged.
 */
package com.selrorix.ui;

public final class FormStrings {
    public static String decodeString(String s) {
        return s;
    }
}
