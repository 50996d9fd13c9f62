/*
 * Keeps the most recent floats in a caller-supplied array, newest at index 0; once the array is
 * full, each push drops the oldest value. Only the first size slots hold live values.
 */
package com.selrorix.ui;

public final class FloatHistory {

    public float[] buffer;

    public int size = 0;

    public final int capacity;

    /**
     * Example: with capacity 3 holding [a,b,c], push(d) shifts the values up and gives [d,a,b].
     */
    public void push(float value) {
        for (int i = size - 1; i >= 0; i--) {
            if (i + 1 < capacity) {
                buffer[i + 1] = buffer[i];
            }
        }
        buffer[0] = value;
        if (size < capacity) {
            size++;
        }
    }

    /**
     * Compacts the values in place and keeps their order; the match uses ==, so a NaN value is
     * never removed.
     */
    public void removeAll(float f) {
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (buffer[i] == f) {
                count++;
            } else if (count > 0) {
                buffer[i - count] = buffer[i];
            }
        }

        size -= count;

    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * The array is kept as given and its length fixes the capacity.
     */
    public FloatHistory(float[] buffer) {
        this.buffer = buffer;
        capacity = buffer.length;
    }
}
