/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.ui;

public final class Prefixes {
    public static String style(String s) {
        return s;
    }
}
