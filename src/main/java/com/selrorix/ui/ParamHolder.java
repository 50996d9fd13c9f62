/*
 * Holds a named, indexed set of pitch offsets and expands it into note numbers across octaves. It
 * also has static string helpers, three of which return their input unchanged.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class ParamHolder {
    public int index;
    public int[] values;
    public String name;

    public ParamHolder(final int index, final String name, final int[] values) {
        this.name = name;
        this.values = values;
        this.index = index;
    }

    // every MIDI note of the scale, from the lowest octave up
    public List getNotes() {
        final List notes = new ArrayList();
        // Eleven octaves of 12 reach past 127, and the check keeps only 0 to 127; offset 7 yields
        // 7, 19, and so on up to 127, while offset 8 stops at 116 because 128 is dropped.
        for (int octave = 0; octave < 11; octave++) {
            // Notes come out octave by octave in the order of values, so the list is sorted only
            // when values is ascending and lies within 0 to 11.
            for (final int value : this.values) {
                final int note = value + octave * 12;
                if (note < 128) {
                    notes.add(note);
                }
            }
        }
        return notes;
    }

    // Decodes a string by XOR-ing its characters, from the last one backwards, alternately with two keys.
    public static String transform(final Object o) {
        final int[] array = {(3 ^ 5) << 3 ^ (2 ^ 5), (2 ^ 5) << 4 ^ (3 << 2 ^ 1)};
        final String s = (String) o;
        int length;
        final int n = (length = s.length()) - 1;
        final char[] array2 = new char[length];
        int n2 = 2 << 3 ^ (3 ^ 5);
        int n3 = n;
        // Works from the last character: the last index uses n2, the one before uses array[1], and
        // so on alternating; the early break ends the loop on odd lengths once index 0 has been
        // written.
        while (n3 >= 0) {
            array2[n3] = (char) (s.charAt(n3) ^ n2);
            --n3;
            if (n3 < 0) {
                break;
            }
            array2[n3] = (char) (s.charAt(n3) ^ array[1]);
            --n3;
        }
        return new String(array2);
    }

    public static String decode(String s) {
        return s;
    }

    public static String formatPrefix(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
