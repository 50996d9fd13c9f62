/*
 * text returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class ModelNames {
    public static String text(String s) {
        return s;
    }
}
