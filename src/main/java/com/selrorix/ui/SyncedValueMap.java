/*
 * Keeps valuesByKey in step with a shared items collection. sync uses createValue to make a value
 * for every new item, and disposeValue to release values whose item has gone before removing them.
 * Subclasses decide what a value is and how it is released. decodeString reverses a character XOR,
 * while decode and text return their input.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class SyncedValueMap
{
    public Collection items;
    public Map valuesByKey = new HashMap();

    public abstract Object createValue(Object item);

    public abstract void disposeValue(Object value);

    public static String decodeString(Object encoded)
    {
        String text = (String) encoded;
        char[] strChars = new char[text.length()];
        int index = strChars.length - 1;
        int xor = ((5 << 3) ^ (2 ^ 5));
        int xor2 = ((5 << 3) ^ 1);

        // Pairs characters from the end, XORing alternately with xor then xor2, so an odd-length
        // string ends with xor applied to its first character.
        while (index >= 0)
        {
            strChars[index] = (char) (text.charAt(index) ^ xor);
            index--;
            if (index < 0)
                break;
            strChars[index] = (char) (text.charAt(index) ^ xor2);
            index--;
        }
        return new String(strChars);
    }

    public SyncedValueMap(Collection items)
    {
        this.items = items;
    }

    public void sync()
    {
        Iterator iterator = this.items.iterator();


        while (iterator.hasNext())
        {
            Object item = iterator.next();
            // Items already mapped keep their existing value, and duplicates in items produce only
            // one value.
            if (!this.valuesByKey.containsKey(item))
            {
                this.valuesByKey.put(item, this.createValue(item));
            }
        }

        // Iterates over a copy of the keys, so removing entries inside the loop does not disturb
        // the iteration.
        iterator = CollectionUtils.toList(this.valuesByKey.keySet()).iterator();

        while (iterator.hasNext())
        {
            Object key = iterator.next();
            if (!this.items.contains(key))
            {
                // disposeValue runs before removal, while the value is still in the map.
                this.disposeValue(this.valuesByKey.get(key));
                this.valuesByKey.remove(key);
            }
        }

    }

    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
