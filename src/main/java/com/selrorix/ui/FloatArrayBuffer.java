/*
 * Pools float arrays whose length is SampleBuffers.bufferSize. createObject makes new arrays, and
 * reset zeroes each array handed back, so a reused buffer starts out silent.
 */
package com.selrorix.ui;

public final class FloatArrayBuffer extends ObjectPool {
    public final SampleBuffers buffers;

    public void clearArray(final float[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = 0.0f;
        }
    }

    @Override
    public float[] createObject() {
        // bufferSize is read when the array is created, so arrays made before a size change keep
        // their old length.
        return new float[this.buffers.bufferSize];
    }

    @Override
    public void reset(final Object ac) {
        this.clearArray((float[])ac);
    }

    public FloatArrayBuffer(final SampleBuffers buffers, final String sampleGenerator, final boolean generateValues, final int i, final int n) {
        super(sampleGenerator, generateValues, i, n);
        this.buffers = buffers;
    }
}
