/*
 * Both static methods, decipher and decode, return their argument unchanged.
 */
package com.selrorix.ui;

public final class StringCipher {
    public static String decipher(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
