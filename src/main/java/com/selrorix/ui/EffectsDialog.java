/*
 * Three pass-through helpers: text, style and decode each return their argument unchanged.
 */
package com.selrorix.ui;

public final class EffectsDialog {
    public static String text(String s) {
        return s;
    }

    public static String style(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
