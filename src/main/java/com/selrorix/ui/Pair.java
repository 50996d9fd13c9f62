/*
 * Holds two untyped values with getters, plus static string helpers: decode applies an XOR to
 * every character, and charset, of, text and unscramble return their argument unchanged.
 */
package com.selrorix.ui;

public final class Pair {
    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // XORs the characters with two alternating keys, walking from the end of the string
    public static String decode(Object encoded) {
        int unusedKey = (2 ^ 5) << 4 ^ (2 ^ 5);
        // The argument must be a String; anything else throws ClassCastException.
        String text = (String) encoded;
        encoded = text;
        int length = text.length();
        char[] chars = new char[length];
        int oddKey = (2 ^ 5) << 3 ^ 1;
        int index;
        int cursor = index = length - 1;
        int evenKey = (3 ^ 5) << 4 ^ 5;
        // The last character is XORed with evenKey, the one before it with oddKey, and so on
        // toward the start; for length 3, indexes 2 and 0 use evenKey and index 1 uses oddKey.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char c = ((String) encoded).charAt(current);
            index--;
            chars[current] = (char) (c ^ evenKey);
            // Stops an odd-length string after its first character, which has just been handled
            // with evenKey.
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (((String) encoded).charAt(next) ^ oddKey);
        }
        return new String(chars);
    }

    public Object getSecond() {
        return second;
    }

    public Object getFirst() {
        return first;
    }

    public static String charset(String s) {
        return s;
    }

    public static String of(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
