/*
 * Holds named integer constants and string helpers. unmask XORs each character of a string with
 * one of two fixed keys, while decode, get, text and unscramble return their argument unchanged.
 */
package ru.dalravik;

public final class StringUnmasker {
    public static final int FORTY_EIGHT     = 48;
    public static final int SIXTEEN         = 16;
    public static final int ONE_NINETY_TWO  = 192;
    public static final int TWELVE          = 12;
    public static final int SIXTY_FOUR      = 64;

    public static String unmask(Object result) {
        int spareKey = (2 ^ 5) << 4 ^ 5; // not used
        // A non-String argument throws ClassCastException here, and null throws
        // NullPointerException at length().
        String input = (String) result;
        int length = input.length();
        char[] target = new char[length];
        int key5 = (3 ^ 5) << 4 ^ (3 << 2 ^ 3);
        int pf = length - 1;
        int key4 = (2 ^ 5) << 4 ^ 4 << 1;
        // Walk from the end, alternating the two keys.
        while (pf >= 0) {
            // The walk runs backwards from the last index, alternating key4 then key5. For a
            // 3-character input, indexes 2 and 0 use key4 and index 1 uses key5, so the key
            // depends on distance from the end.
            target[pf] = (char) (input.charAt(pf) ^ key4);
            pf--;
            // With an odd length, index 0 takes key4 and this exit stops the loop before key5
            // would touch index -1.
            if (pf < 0) {
                break;
            }
            target[pf] = (char) (input.charAt(pf) ^ key5);
            pf--;
        }

        return new String(target);

    } // .unmask()

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
} // StringUnmasker
