/*
 * Passes text through: decode returns its argument unchanged.
 */
package com.core;

public final class MessageStrings {
    public static String decode(String s) {
        return s;
    }
}
