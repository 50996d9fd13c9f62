/*
 * decode returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class LabelStrings {
    public static String decode(String s) {
        return s;
    }
}
