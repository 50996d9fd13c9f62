/*
 * Static helpers that order map keys by their numeric values, sort collections of integers and
 * longs, and sort strings ignoring case, plus a positional XOR transform and three identity string
 * functions. The map sorters build two parallel lists, keys and values, and insert each entry
 * after a linear scan, so cost grows quadratically with the entry count. Results are new lists and
 * the inputs are only read, apart from sortCaseInsensitive, which sorts its array in place.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javolution.util.FastTable;

public final class SortUtil {

    // Insertion sort of the map's keys by their integer values
    public static List sortedKeysByIntValue(Map map, boolean ascending) {
        // The lists stay parallel: values.get(i) belongs to keys.get(i), because every insert puts
        // the key and its value at the same index.
        List<Object> keys = new FastTable<>();
        List<Object> values = new FastTable<>();
        for(Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
            // A null value throws NullPointerException on unboxing and a non-Integer value throws
            // ClassCastException; an empty map returns an empty list.
            int value = (Integer) entry.getValue();
                    if (keys.isEmpty()) {
                        keys.add(entry.getKey());
                        values.add(value);
                    } else {
                        int index = 0;
                        boolean inserted = false;
                        for (Object existing : values) {
                            int existingValue = (Integer) existing;
                            // Ascending places the new entry before the first value not smaller
                            // than it, so ties end up in reverse iteration order: entries a=3,
                            // b=1, c=2 give [a], then [b, a], then [b, c, a].
                            boolean goesBefore = !ascending ? value >= existingValue : value <= existingValue;
                            if (goesBefore) {
                                inserted = true;
                                keys.add(index, entry.getKey());
                                values.add(index, value);
                                // The break leaves the loop right after the iterated list has
                                // changed, so its iterator is never advanced again.
                                break;
                            }
                            index++;
                        }
                        // No existing value qualified, so the entry belongs at the end.
                        if (!inserted) {
                            keys.add(entry.getKey());
                            values.add(value);
                        }
                    }
        }
        return keys;
    }

    /**
     * Sorts ascending and puts a value before the first strictly larger element, so equal values
     * follow the ones already placed: [5, 3, 5, 1] becomes [3, 5], then [3, 5, 5], then [1, 3, 5,
     * 5]. A null element throws on unboxing.
     */
    public static List sortedIntegers(Collection values) {
        List<Integer> sorted = new ArrayList<>();

        for(Integer value : (Collection<Integer>) values) {
                if (sorted.isEmpty()) {
                    sorted.add(value);
                    continue;
                }
                int index = 0;
                boolean inserted = false;
                for (int existing : sorted) {
                    boolean notSmaller = value >= existing;
                    if (notSmaller) {
                        index++;
                        continue;
                    }
                    inserted = true;
                    sorted.add(index, value);
                    break;
                }
                if (!inserted) {
                    sorted.add(value);
                }
        }
        return sorted;
    }

    /**
     * Orders values the same way as sortedIntegers but returns a FastTable; the long loop variable
     * unboxes each element, so a null throws as soon as it is reached.
     */
    public static List sortedLongs(Collection values) {
        List<Long> sorted = new FastTable<>();
        for(long value : (Collection<Long>) values) {
            if (sorted.isEmpty()) {
                sorted.add(value);
                continue;
            }
            int index = 0;
            boolean inserted = false;
            for (long existing : sorted) {
                boolean notSmaller = value >= existing;
                if (notSmaller) {
                    ++index;
                    continue;
                }
                inserted = true;
                sorted.add(index, value);
                break;
            }
            if (!inserted) {
                sorted.add(value);
            }
        }
        return sorted;
    }

    /**
     * Arrays.sort is stable for objects, so strings that are equal ignoring case keep their
     * relative order; a null element throws NullPointerException.
     */
    public static void sortCaseInsensitive(String[] values) {
        Arrays.sort(values, String.CASE_INSENSITIVE_ORDER);
    }

    // XORs the characters from the end with two alternating keys
    public static String unmask(Object masked) {
        int seed = 2 << 3 ^ 5;
        // A non-String argument throws ClassCastException and null throws on length(); an empty
        // string returns an empty string.
        String value = (String) masked;
        String text = value;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = (2 << 2 ^ 1) ^ 5 << 4;
        // Keys are assigned by distance from the end: for length 5, indices 4, 2 and 0 use
        // firstKey and 3 and 1 use secondKey, so applying the method twice restores the input.
        int index = length - 1;
        int firstKey = 5 ^ (2 ^ 5) << 3;
        while (index >= 0) {
                int current = index;
                chars[current] = (char) (text.charAt(current) ^ firstKey);
                index--;
                // With an odd length, the pass that writes index 0 ends here before a second
                // write.
                if (index < 0) {
                    break;
                }
                chars[index] = (char) (text.charAt(index) ^ secondKey);
                --index;
        }
        return new String(chars);
    }

    // Insertion sort of the map's keys by their float values
    public static List sortedKeysByFloatValue(Map map, boolean ascending) {
        List<Object> keys = new FastTable<>();
        List<Object> values = new FastTable<>();
        for(Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
            // A null throws on unboxing; NaN compares false with everything, so a NaN entry is
            // appended to the list built so far and later entries never stop at it.
            float value = (Float) entry.getValue();
                    if (keys.isEmpty()) {
                        keys.add(entry.getKey());
                        values.add(value);
                    } else {
                        int index = 0;
                        boolean inserted = false;
                        for (Object existing : values) {
                            float existingValue = (Float) existing;
                            // Same tie rule as the integer version: ascending inserts before the
                            // first value not smaller, descending before the first value not
                            // larger.
                            boolean goesBefore = !ascending ? value >= existingValue : value <= existingValue;
                            if (goesBefore) {
                                inserted = true;
                                keys.add(index, entry.getKey());
                                values.add(index, value);
                                break;
                            }
                            index++;
                        }
                        if (!inserted) {
                            keys.add(entry.getKey());
                            values.add(value);
                        }
                    }
        }
        return keys;
    }

    // Insertion sort of the map's keys by their double values
    public static List sortedKeysByDoubleValue(Map map, boolean ascending) {
        List<Object> keys = new FastTable<>();
        List<Object> values = new FastTable<>();
        for(Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
            // Behaves like the float version: a null throws on unboxing, NaN entries are appended,
            // and later entries never stop at a NaN.
            double value = (Double) entry.getValue();
                    if (keys.isEmpty()) {
                        keys.add(entry.getKey());
                        values.add(value);
                    } else {
                        int index = 0;
                        boolean inserted = false;
                        for (Object existing : values) {
                            double existingValue = (Double) existing;
                            boolean goesBefore = !ascending ? value >= existingValue : value <= existingValue;
                            if (goesBefore) {
                                inserted = true;
                                keys.add(index, entry.getKey());
                                values.add(index, value);
                                break;
                            }
                            index++;
                        }
                        if (!inserted) {
                            keys.add(entry.getKey());
                            values.add(value);
                        }
                    }
        }
        return keys;
    }

    /**
     * decode, text and transform each return their argument unchanged, null included.
     */
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String transform(String s) {
        return s;
    }
}
