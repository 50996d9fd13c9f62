/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.shared;

public final class BoxStyle {
    public static String css(String s) {
        return s;
    }
}
