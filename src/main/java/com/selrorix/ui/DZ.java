/*
 * Identity helper that returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class DZ {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
