/*
 * Keeps a fixed-capacity history of objects in the caller's array, with the live items in slots 0
 * to size-1. pushFront shifts the live items one slot right and puts the new one at slot 0, so the
 * oldest item falls off the end once the buffer is full. setAll refills the buffer from a
 * collection. removeEqual and removeIdentical close the gaps in place, and none of these methods
 * clear the slots past size, so those slots can still hold old references. main pushes 30 values
 * into a buffer of 10, then removes them again, logging the size and the whole array after each
 * step.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class BoundedHistoryBuffer {

    public Object[] elements;

    public int capacity;

    public int size = 0;

    /**
     * Only index is checked, and only against the array length, not against size, so an index from
     * size up to capacity returns a stale value or null.
     */
    public Object get(int index) {
        return this.elements[index];
    }

    /**
     * Restarts at slot 0 and copies the items in iteration order, stopping after capacity items;
     * any extra items are ignored. Slots past the new size keep their old contents. Because the
     * write comes before the capacity check, a non-empty collection needs a capacity of at least
     * one.
     */
    public void setAll(Collection items) {
        this.size = 0;
        int index = 0;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            this.elements[index++] = item;
            ++this.size;
            if (index >= this.capacity) {
                break;
            }
        }
    }

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String decode(Object encoded) {
        int spareKey = 2 << 3 ^ 1;
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 4 << 4 ^ (2 ^ 5) << 1;
        int firstKey = 5 << 4 ^ (2 << 2 ^ 3);
        int index = length - 1;
        while (index >= 0) {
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

    public static void main(String[] args) {
        BoundedHistoryBuffer buffer = new BoundedHistoryBuffer(new Integer[10]);

        int value;
        // Once 10 values are in, size stays at 10 and each push drops the last slot. After pushing
        // 0 to 29 the array holds 29 down to 20.
        for (value = 0; value < 30; ++value) {
            buffer.pushFront(value);
            StringBuilder line = new StringBuilder();
            AppLog.logError(line.insert(0, FxTaskQueue.decode(""))
                    .append(buffer.size()).toString());
            line = new StringBuilder();
            Integer[] contents;
            int length = (contents = (Integer[]) buffer.elements).length;

            for (int index = 0; index < length; ++index) {
                Integer item = contents[index];
                line.append(item);
                line.append(FocusableControl.decode(""));
            }

            AppLog.logError(line.toString());
        }

        AppLog.logError(FxTaskQueue.decode(""));

        // Removal uses ==, which matches here because autoboxing reuses cached Integer objects for
        // 0 to 30. Removing 30 finds nothing, each of 29 to 20 shrinks size by one, and 19 to 0
        // find nothing left.
        for (value = 30; value >= 0; --value) {
            buffer.removeIdentical(value);
            StringBuilder line = new StringBuilder();
            AppLog.logError(line.insert(0, FocusableControl.decode(""))
                    .append(value).append(FxTaskQueue.decode("")).append(buffer.size()).toString());
            line = new StringBuilder();
            Integer[] contents;
            int length = (contents = (Integer[]) buffer.elements).length;

            for (int index = 0; index < length; ++index) {
                Integer item = contents[index];
                line.append(item);
                line.append(FocusableControl.decode(""));
            }

            AppLog.logError(line.toString());
        }

    }

    /**
     * Compares references, not equals, and looks only at live slots.
     */
    public boolean containsIdentical(Object item) {
        for (int index = 0; index < this.size; ++index) {
            if (this.elements[index] == item) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the given array itself as storage, and its length fixes the capacity for good.
     */
    public BoundedHistoryBuffer(Object[] elements) {
        this.elements = elements;
        this.capacity = elements.length;
    }

    /**
     * Works in one pass: removed counts the matches seen so far, and each non-match moves left by
     * that count. Removing a from [a,b,a,c] gives [b,c] with size 2. A null in a live slot throws,
     * because equals is called on the stored element.
     */
    public void removeEqual(Object item) {
        int removed = 0;

        for (int index = 0; index < this.size; ++index) {
            if (this.elements[index].equals(item)) {
                ++removed;
            } else if (removed > 0) {
                this.elements[index - removed] = this.elements[index];
            }
        }

        this.size -= removed;
    }

    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Nulls only the live slots; stale slots left past size by earlier removals are kept.
     */
    public void clear() {
        for (int index = 0; index < this.size; ++index) {
            this.elements[index] = null;
        }

        this.size = 0;
    }

    public void pushFront(Object item) {
        // Goes from back to front, so each element is copied before its slot is overwritten.
        for (int index = this.size - 1; index >= 0; --index) {
            // When the buffer is full, the last item is not moved but overwritten, so it drops
            // out. With capacity 3, [c,b,a] plus d gives [d,c,b].
            if (index + 1 < this.capacity) {
                this.elements[index + 1] = this.elements[index];
            }
        }

        this.elements[0] = item;
        if (this.size < this.capacity) {
            ++this.size;
        }

    }

    /**
     * Returns a new ArrayList holding the live items from slot 0 onward, so later changes to the
     * buffer do not reach it.
     */
    public Collection toCollection() {
        ArrayList items = new ArrayList(this.size);

        for (int index = 0; index < this.size; ++index) {
            Object item = this.elements[index];
            items.add(item);
        }

        return items;
    }

    /**
     * Same compaction as removeEqual, but with ==, so null slots are harmless.
     */
    public void removeIdentical(Object item) {
        int removed = 0;

        for (int index = 0; index < this.size; ++index) {
            if (this.elements[index] == item) {
                ++removed;
            } else if (removed > 0) {
                this.elements[index - removed] = this.elements[index];
            }
        }

        this.size -= removed;
    }

    /**
     * This and the three methods below return their argument unchanged.
     */
    public static String describe(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String tag(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
