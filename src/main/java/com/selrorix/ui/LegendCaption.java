/*
 * describe returns the string it gets, unchanged, null included.
 */
package com.selrorix.ui;

public final class LegendCaption {
    public static String describe(String s) {
        return s;
    }
}
