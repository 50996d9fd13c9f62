/*
 * Returns the given string as it is, with no change made.
 */
package com.selrorix.ui;

public final class EP {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
