/*
 * Passes text through: anyValidIdentifierName returns its argument unchanged.
 */
package com.selrorix.ui;

public final class Afm {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
