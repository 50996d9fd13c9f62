/*
 * Holds distinct objects in a fixed-size array that subclasses allocate, with count marking the
 * filled prefix. It also carries static string helpers, four of which return their argument
 * unchanged.
 */
package com.selrorix.ui;

public abstract class ObjectBuffer {
    public Object elements[];
    public int capacity;
    public int count;

    public ObjectBuffer(int initialCapacity) {
        count = 0;
        setCapacity(initialCapacity);
    }

    public abstract Object[] allocate(int i);

    public void setCapacity(int capacity) {
        // Changing capacity discards all contents: used slots are nulled, then a fresh array
        // replaces the old one.
        if(this.elements != null)
            clear();
        this.capacity = capacity;
        elements = allocate(capacity);
    }

    public void clear() {
        // Nulling the used slots releases their references before count is reset.
        for(int i = 0; i < count; i++)
            elements[i] = null;

        count = 0;
    }

    public int size() {
        return count;
    }

    public void add(Object element) {
        // Duplicates are found by identity, not equals, with a linear scan. The array never grows,
        // so adding when count equals capacity throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < count; i++)
            if(elements[i] == element)
                return;

        elements[count] = element;
        count++;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    // Walks the string from the end, XOR-ing characters alternately with two keys
    public static String decodeChars(Object source) {
        String str = (String)source;
        int iLen = str.length();
        char chars[] = new char[iLen];
        int key = (2 ^ 5) << 4 ^ 4 << 1;
        // Characters are handled in pairs from the last index backward; for an odd length the loop
        // stops after index 0, which gets the first key.
        for(int i = iLen - 1; i >= 0;) {
            chars[i] = (char)(str.charAt(i) ^ key);
            i--;
            if(i < 0)
                break;
            chars[i] = (char)(str.charAt(i) ^ 1);
            i--;
        }

        return new String(chars);
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeAttribute(String s) {
        return s;
    }

    public static String resource(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
