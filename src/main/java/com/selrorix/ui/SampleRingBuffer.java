/*
 * Fixed-length circular store of float samples: write puts each value at writeIndex and advances
 * it, wrapping to 0 at capacity, while readDelayed counts back from that same index to return a
 * value written earlier.
 */
package com.selrorix.ui;

public final class SampleRingBuffer {
    public final float[] buffer;
    public final int capacity;
    public int writeIndex = 0;

    public SampleRingBuffer(int capacity) {
        buffer = new float[capacity];
        this.capacity = capacity;
    }
    public float readDelayed(int delaySamples) {
        // Delay 1 is the latest write and delay capacity the oldest: with capacity 4, writeIndex 1
        // and delay 2 the index is -1, wrapped to 3.
        int readIndex = writeIndex - delaySamples;
        if (readIndex < 0)
            readIndex += capacity;
        return buffer[readIndex];
    }
    public void write(float value) {
        buffer[writeIndex] = value;
        writeIndex++;
        if (writeIndex >= capacity)
            writeIndex = 0;
    }
    // Undoes the per-character XOR applied to string literals, walking from the last character
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int firstKey = (3 ^ 5) << 4 ^ 3;
        int secondKey = (3 ^ 5) << 3 ^ 4;
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) break;
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }
}
