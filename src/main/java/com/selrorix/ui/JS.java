/*
 * Helper whose only method returns its argument unchanged.
 */
package com.selrorix.ui;

public final class JS {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
