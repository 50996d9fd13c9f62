/*
 * Single static method that returns the String it receives unchanged.
 */
package com.selrorix.ui;

public final class Tb {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
