/*
 * Static helpers for float parameters: a converter and a transfer function for a lo..hi range, two
 * MathUtils power mappings with fixed constants, a character XOR routine for encoded strings, and
 * two text pass-throughs.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ParamUtils {
    public static final float SMALL_STEP = 0.03F;
    public static final float LARGE_STEP = 0.1f;

    public static StringConverter createConverter(float lo, float hi) {
        return new ScaledFloatConverter(lo, hi);
    }

    public static ru.es.audio.basics.AbstractFloatParameter createFilter(SharedProperty value, float lo, float hi) {
        return new ScaledTransferFunction(value, lo, hi);
    }

    /**
     * computeRangeInverse passes the same constants to scaledPowFloat instead of
     * inversePowerFloat.
     */
    public static float computeRange(float lo, float hi) {
        return MathUtils.inversePowerFloat(lo, 18.0F, 1.0F, hi, 5f);
    }

    /**
     * The output has the same length as the input; a non-String argument throws
     * ClassCastException.
     */
    public static String unscramble(Object encoded) {
        int spareKey = 1 << 3 ^ 2;
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 2 << 3 ^ 5;
        int index = length - 1;
        int firstKey = 2 << 3 ^ 1;
        // walks from the end, XORing characters alternately with the two keys
        while (index >= 0) {
            // The last character always takes firstKey, so a character's key depends on its
            // distance from the end, not from the start.
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    public static float computeRangeInverse(float lo, float hi) {
        return MathUtils.scaledPowFloat(lo, 18.0F, 1.0F, hi, 5f);
    }

    /**
     * Both localize and text return their argument unchanged.
     */
    public static String localize(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
