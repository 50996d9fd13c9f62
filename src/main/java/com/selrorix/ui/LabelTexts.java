/*
 * decode returns the given string as is, null included.
 */
package com.selrorix.ui;

public final class LabelTexts {
    public static String decode(String s) {
        return s;
    }
}
