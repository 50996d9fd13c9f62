/*
 * Text helper that returns its argument unchanged.
 */
package com.selrorix.ui;

public final class HintText {
    public static String text(String s) {
        return s;
    }
}
