/*
 * Returns the given string as it is, null included.
 */
package com.selrorix.ui;

public final class ConnectionMessages {
    public static String decode(String s) {
        return s;
    }
}
