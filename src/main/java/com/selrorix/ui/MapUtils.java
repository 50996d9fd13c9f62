/*
 * Static helpers for raw maps: integer key bounds, making one map match another in place,
 * counters, list-valued entries, and a reversible character XOR transform. Callers must supply
 * Integer keys or values wherever a helper casts to int.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javolution.util.FastTable;

public final class MapUtils {
    public static int maxKey(Map map) {
        // An empty map yields 0, which cannot be told apart from a real key of 0; a non-Integer
        // key makes the cast throw. Keys {3, -2, 7} give 7 here and -2 in minKey.
        if (map.isEmpty()) return 0;
        int result = Integer.MIN_VALUE;
        for (Object obj : map.keySet()) {
            int i = (int)obj;
            if (i > result) result = i;
        }
        return result;
    }

    public static int minKey(Map map) {
        if (map.isEmpty()) return 0;
        int result = Integer.MAX_VALUE;
        for (Object obj : map.keySet()) {
            int i = (int)obj;
            if (i < result) result = i;
        }
        return result;
    }

    /**
     * Keys are gathered in lists before each mutation so no keySet is changed while it is
     * iterated; map {a=1,b=2} with reference {b=3,c=4} ends as {b=3,c=4}.
     */
    public static void syncMaps(Map map, Map reference) {
        List<Object> toReplace = new FastTable<>();
        for (Object okey : reference.keySet()) { //update values that are also in 'map'
            if (!map.containsKey(okey)) continue;
            Object oval = map.get(okey);
            Object nval = reference.get(okey);
            // A null value already stored in map makes this equals call throw
            // NullPointerException.
            if (!oval.equals(nval)) toReplace.add(okey);
        }
        for (Object key : toReplace) map.put(key, reference.get(key));
        List<Object> toRemove = new FastTable<>();
        for (Object okey : map.keySet()) { //remove keys that aren't in reference
            if (reference.keySet().contains(okey)) continue;
            toRemove.add(okey);
        }
        for (Object key : toRemove) map.remove(key);
        List<Object> toPut = new FastTable<>();
        for (Object okey : reference.keySet()) {
            if (map.keySet().contains(okey)) continue;
            toPut.add(okey);
        }
        for (Object key : toPut) map.put(key, reference.get(key)); //put "new" keys
    }

    public static void addCount(Map map, Object key, int amount) {
        // The stored value must be an Integer; an absent key starts at amount.
        if (map.containsKey(key)) map.put(key, (int)map.get(key)+amount);
        else map.put(key, amount);
    }

    public static void putIfAbsent(Map map, Object key, Object value) {
        if (!map.containsKey(key)) map.put(key, value);
    }

    public static void addToList(Map map, Object key, Object obj) {
        // An existing value must be a List; a new key gets a fresh ArrayList holding just obj.
        if (map.containsKey(key)) ((List)map.get(key)).add(obj);
        else {
            List n = new ArrayList();
            n.add(obj);
            map.put(key, n);
        }
    }

    public static String transform(Object input) {
        int spareKey = (2 ^ 5) << 4;
        String oldString = (String)input;

        char[] temp = new char[oldString.length()];

        // characters are XORed from the end, alternating between two keys
        int firstKey = (3 ^ 5) << 4 ^ 3;
        int secondKey = 5 << 4 ^ 1;

        // Walking down from the last index, the last char uses firstKey and the one before it
        // secondKey; the key at each index depends only on the length, so transform(transform(s))
        // returns s.
        for (int i = temp.length-1; i >= 0; i--) {
            temp[i] = (char)(oldString.charAt(i)^firstKey);
            if (--i < 0) break;
            temp[i] = (char)(oldString.charAt(i)^secondKey);
        }
        String newString = new String(temp);
        return newString;
    }

    public static String decode(String s) {
        return s;
    }

    public static String separator(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
