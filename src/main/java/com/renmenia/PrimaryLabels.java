/*
 * Passes text through: resolve returns its argument unchanged.
 */
package com.renmenia;

public final class PrimaryLabels {
    public static String resolve(String s) {
        return s;
    }
}
