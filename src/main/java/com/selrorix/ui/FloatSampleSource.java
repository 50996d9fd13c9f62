/*
 * A float buffer read and written at a moving index, whose limit and seek count in bytes at four
 * per float: seek(10) lands on index 2, and a buffer of 8 floats has limit 32.
 */
package com.selrorix.ui;

public final class FloatSampleSource implements Adjustable {

    public float[] samples;

    public int position;

    public FloatSampleSource(int capacity) {
        this.samples = new float[capacity];
    }

    public FloatSampleSource(float[] samples) {
        this.samples = samples;
    }

    public int limit() {
        return samples.length * 4;
    }

    public float readFloat() {
        return samples[position++];
    }

    public void writeFloat(float value) {
        samples[position++] = value;
    }

    public void append(float value) {
        writeFloat(value);
    }

    public void seek(int offset) {
        position = offset / 4;
    }
}
