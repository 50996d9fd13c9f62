/*
 * decode and text both return their argument unchanged.
 */
package com.selrorix.ui;

public final class ModuleText {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
