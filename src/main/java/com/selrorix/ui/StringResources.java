/*
 * Mixes pass-through String helpers with standard Base64 encoding and decoding of byte arrays; for
 * example, encode(new byte[]{1, 2, 3}) gives AQID.
 */
package com.selrorix.ui;

import java.util.Base64;

public final class StringResources {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String get(String s) {
        return s;
    }

    public static String text(Object s) {
        return (String) s;
    }

    public static String reveal(String s) {
        return s;
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * A String argument selects this overload over decode(Object); input that is not valid Base64
     * throws IllegalArgumentException.
     */
    public static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
