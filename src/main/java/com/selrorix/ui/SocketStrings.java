/*
 * Provides one static unmask method that returns its argument unchanged.
 */
package com.selrorix.ui;

public final class SocketStrings {
    public static String unmask(String s) {
        return s;
    }
}
