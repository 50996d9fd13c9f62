/*
 * decode returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class MessageDecoder {
    public static String decode(String s) {
        return s;
    }
}
