/*
 * Maps each character through XOR with a fixed key chosen by its position, so applying transform
 * twice restores the original string; decode hands its argument back unchanged.
 */
package com.selrorix.ui;

public final class XorStringTransform {

    // XORs the characters from the last one backwards, alternating between two keys
    public static String transform(Object text) {
        String s = (String) text;
        char[] buf = new char[s.length()];
        int secondKey = (2 ^ 5) << 4 ^ (2 ^ 5);
        int firstKey = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
        int i = buf.length - 1;
        while (i >= 0) {
            buf[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            // This check stops odd-length strings from reading index -1.
            if (i < 0) {
                break;
            }
            buf[i] = (char) (s.charAt(i) ^ secondKey);
            i--;
        }
        return new String(buf);
    }

    public static String decode(String s) {
        return s;
    }
}
