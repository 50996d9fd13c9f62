/*
 * Helper whose unscramble returns its argument unchanged.
 */
package com.selrorix.ui;

public final class HoverLabels {
    public static String unscramble(String s) {
        return s;
    }
}
