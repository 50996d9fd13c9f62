/*
 * lookup, resolve and text all hand back their argument unchanged.
 */
package com.selrorix.ui;

public final class Labels {
    public static String lookup(String s) {
        return s;
    }

    public static String resolve(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
