/*
 * Float series of a given length, held either as one constant value or as an array keeping every
 * stride-th sample. The get method maps a position to its array slot by integer division.
 */
package com.selrorix.ui;

public final class FloatTrack implements FloatArrayStore {

    public int length;

    public float[] values;

    public boolean constant;

    public float constantValue;

    public int stride;

    @Override
    public boolean isConstant() {
        return constant;
    }

    public FloatTrack(int length, int stride) {
        this.length = length;
        this.stride = stride;
        this.constant = true;
    }

    public void copyFrom(FloatArrayStore data) {
        // A constant source is copied by reading only its value at position 0.
        if (data.isConstant()) {
            setConstant(data.get(0));
        } else {
            for (int fromPos = 0, pos = 0; pos < length; pos += stride) {
                this.values[fromPos++] = data.get(pos);
            }
        }
    }

    @Override
    public void setConstant(float v) {
        this.constant = true;
        this.constantValue = v;
    }

    @Override
    public float get(int pos) {
        if (constant) {
            return constantValue;
        }
        // For example, position 7 with stride 4 reads values[1], so each slot stands for stride
        // consecutive positions.
        return values[pos / stride];
    }

    @Override
    public void set(float[] data) {
        if (values == null) {
            // The array is allocated lazily on the first set call and reused afterwards.
            values = new float[length / stride];
        }
        for (int pos = 0, to = 0; pos < length; pos += stride) {
            values[to++] = data[pos];
        }
    }
}
