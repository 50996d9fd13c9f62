/*
 * Passes text through: unmask returns its argument unchanged.
 */
package com.selrorix.ui;

public final class AlertStrings {
    public static String unmask(String s) {
        return s;
    }
}
