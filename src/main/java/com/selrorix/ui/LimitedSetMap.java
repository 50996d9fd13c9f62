/*
 * Collects string values into sets keyed by string and reports when a key's set has grown past
 * maxSize. Each key's set is created on first use through StringToSetFunction. The static string
 * helpers either return their argument or transform it by XOR-ing each character, and they never
 * touch the map.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LimitedSetMap {
    public Map sets = new HashMap<>();
    public int maxSize;

    // Decodes a string by XOR-ing its characters, alternating two keys from the end
    public static String decryptString(Object encoded) {
        int base = 4 << 4 ^ 3 << 1;
        String input = (String) encoded;
        encoded = input;
        int length = input.length();
        char[] chars = new char[length];
        int keyA = 1 << 3 ^ 4;
        int pos;
        int idx = pos = length - 1;
        int keyB = (2 ^ 5) << 3;
        // The loop walks from the last index down. The last character and every second one before
        // it are XOR-ed with keyB, and the characters in between with keyA; a one-character string
        // uses only keyB.
        for (; idx >= 0; idx = pos) {
            int hi = pos;
            char ch = ((String) encoded).charAt(hi);
            pos--;
            chars[hi] = (char) (ch ^ keyB);
            if (pos < 0) {
                break;
            }
            int lo = pos;
            pos--;
            chars[lo] = (char) (((String) encoded).charAt(lo) ^ keyA);
        }
        return new String(chars);
    }

    public LimitedSetMap(int maxSize) {
        this.maxSize = maxSize;
    }

    // Adds the value to the key's set; false once that set holds more than maxSize values
    public synchronized boolean add(String key, String value) {
        // The value is added even when the set is already over the limit, so the set keeps growing
        // and every later add for that key also returns false. With maxSize 2, the third distinct
        // value brings the size to 3 and returns false. A duplicate value leaves the size
        // unchanged. The lock is this instance, but the public sets field can be reached without
        // it.
        Set set = (Set) sets.computeIfAbsent(key, new StringToSetFunction(this));
        set.add(value);
        if (set.size() > maxSize) {
            return false;
        }
        return true;
    }

    public static String decode(String s) {
        return s;
    }

    public static String key(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
