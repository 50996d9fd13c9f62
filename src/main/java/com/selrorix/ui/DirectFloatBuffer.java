/*
 * Treats a direct ByteBuffer as an array of floats at 4 bytes each, with the count taken from the
 * limit. get, put, putFloat, putAll and putScaled use and advance the buffer's position. getAt and
 * get(int) read at absolute offsets and leave the position alone. readAt and seek set the position
 * from a float index. The byte order is ByteBuffer's default, since it is never changed.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

public final class DirectFloatBuffer {

    public ByteBuffer buffer;

    public float get() {
        return this.buffer.getFloat();
    }

    public void putAll(float[] values) {
        this.buffer.getFloat(5);
        // Rewinds so the writes start at the first float. values needs at least count() entries,
        // and afterwards the position sits at the limit, so a further put overflows until seek is
        // called.
        this.buffer.position(0);

        for (int index = 0; index < this.count(); ++index) {
            this.buffer.putFloat(values[index]);
        }

    }

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String decode(Object encoded) {
        int spareKey = (2 ^ 5) << 4 ^ 1;
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 5 << 4 ^ 1;
        int firstKey = (3 ^ 5) << 4 ^ 1;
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

    /**
     * Converts a float index to a byte offset: index 3 gives byte 12.
     */
    public void seek(int index) {
        this.buffer.position(index * 4);
    }

    public void put(float value) {
        this.buffer.putFloat(value);
    }

    public void putFloat(float value) {
        put(value);
    }

    public int size() {
        return count();
    }

    /**
     * Leaves the position just after the float it read, at (index + 1) * 4.
     */
    public float readAt(int index) {
        this.buffer.position(index * 4);
        return this.buffer.getFloat();
    }

    /**
     * Works like putAll but multiplies each value first; value 3 with scale 0.5 stores 1.5.
     */
    public void putScaled(float[] values, float scale) {
        this.buffer.position(0);

        for (int index = 0; index < this.count(); ++index) {
            this.buffer.putFloat(values[index] * scale);
        }

    }

    public float get(int index) {
        return getAt(index);
    }

    public float getAt(int index) {
        return this.buffer.getFloat(index * 4);
    }

    /**
     * A buffer made by allocate(n) has a limit of n * 4 bytes, so this returns n.
     */
    public int count() {
        return this.buffer.limit() / 4;
    }

    /**
     * Replaces the old buffer with a new zero-filled one. A negative count throws
     * IllegalArgumentException.
     */
    public void allocate(int count) {
        this.buffer = ByteBuffer.allocateDirect(count * 4);
    }

    public DirectFloatBuffer(int count) {
        this.allocate(count);
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
