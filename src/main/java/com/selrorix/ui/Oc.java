/*
 * Returns the given string unchanged; no checking or renaming is done.
 */
package com.selrorix.ui;

public final class Oc {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
