/*
 * Parses integer text as hexadecimal once it starts with a prefix decoded by
 * ReflectiveStringDecoder, dropping the first two characters, and as decimal otherwise. The class
 * also holds its own two-key XOR decoder and identity helpers that only cast to String.
 */
package com.selrorix.ui;

import java.util.IllegalFormatException;

public final class HexParser {
    /**
     * Example: after the prefix, "ff" is parsed in base 16 and gives 255; plain "42" gives 42.
     * Digits invalid for the chosen base throw NumberFormatException.
     */
    public static int parse(String s) throws IllegalFormatException {
        if (s.startsWith(ReflectiveStringDecoder.decode(""))) {
            s = s.substring(2);
            return Integer.parseInt(s, 16);
        }
        return Integer.parseInt(s, 10);
    }

    /**
     * Decodes a string masked by XOR with two keys that alternate from its end.
     *
     * @param obj the encoded string
     * @return the decoded string.
     */
    public static String decode(Object obj) {
        final int key1 = 118;
        final int key2 = 25;
        final String encoded = (String) obj;
        final int len = encoded.length();
        char[] output = new char[len];

        // The walk is the same as in FileHelper.decode: key1 on the last character and every
        // second one before it, key2 on the others, with this class's own key pair.
        for (int i = len - 1; i >= 0; i -= 2) {
            output[i] = (char) (encoded.charAt(i) ^ key1);
            if (i - 1 < 0) {
                break;
            }
            output[i - 1] = (char) (encoded.charAt(i - 1) ^ key2);
        }

        return new String(output);
    }

    /**
     * format, get, reveal, text and toText return their argument unchanged, only cast to String.
     */
    public static String format(Object s) {
        return (String) s;
    }

    public static String get(String s) {
        return s;
    }

    public static String reveal(String s) {
        return s;
    }

    public static String text(Object s) {
        return (String) s;
    }

    public static String toText(Object s) {
        return (String) s;
    }
}
