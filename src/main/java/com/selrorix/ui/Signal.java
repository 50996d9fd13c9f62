/*
 * Holds either one constant float or a sample array, and the constant flag chooses which one get
 * reads; every setter ends in one of the two setValue overloads.
 */
package com.selrorix.ui;

public final class Signal implements FloatArrayStore {

    /**
     * These shared instances are mutable, so a write to one reaches every holder of it.
     */
    public static final Signal DEFAULT = new Signal(0.5f);

    public static final Signal NEUTRAL = new Signal(0.5f);

    public static final Signal WARM_FILTERS = new Signal(1.0f);

    public static final Signal WIDTH = new Signal(0.5f);

    public boolean constant;

    public float value;

    public float[] samples;

    public Signal(float value) {
        setValue(value);
    }

    public Signal(float[] samples) {
        setValue(samples);
    }

    /**
     * Constant mode ignores the index, so new Signal(0.5f).get(99) returns 0.5; otherwise
     * samples[index] is read with the normal bounds checks.
     */
    public float get(int index) {
        if (constant) {
            return value;
        }
        return samples[index];
    }

    public float valueAt(int index) {
        return get(index);
    }

    public void setValue(float value) {
        this.constant = true;
        this.value = value;
    }

    /**
     * Keeps the old constant, which stays unread until a float setter runs again.
     */
    public void setValue(float[] samples) {
        this.constant = false;
        this.samples = samples;
    }

    public void setConstant(float value) {
        setValue(value);
    }

    public void set(float[] samples) {
        setValue(samples);
    }

    public boolean isConstant() {
        return constant;
    }

    public void setBuffer(float[] samples) {
        setValue(samples);
    }

    public void write(float value) {
        setValue(value);
    }

    public void write(float[] samples) {
        setValue(samples);
    }
}
