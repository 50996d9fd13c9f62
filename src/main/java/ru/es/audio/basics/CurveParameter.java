/*
 * Derives a float from a parent property's value by interpolating along a power curve with a fixed
 * exponent, between a reference value, a maximum and a minimum.
 */
package ru.es.audio.basics;

import com.selrorix.ui.SharedProperty;

public final class CurveParameter extends AbstractFloatParameter {

    public final static double EXPONENT_LOW = 2.0;

    /**
     * Same value as EXPONENT_LOW; EXPONENT_DEFAULT points here.
     */
    public final static double EXPONENT_MID = 2.0;

    public final static double EXPONENT_HIGH = 3.0;

    public final static double EXPONENT_DEFAULT = EXPONENT_MID;

    double shape;
    double minValue;
    double maxValue;
    double referenceValue;

    public CurveParameter(SharedProperty parent,
                          double minValue, double referenceValue, double maxValue, double exponent) {
        super(parent);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.shape = exponent;
        this.referenceValue = referenceValue;
    }

    @Override
    public float computeValue(float v) {
        // Hands MathUtils the reference value first, then the max, then the min, which differs
        // from the constructor's argument order.
        return AudioMath.powerLerpFloat(referenceValue, maxValue, minValue, v, shape);
    }
}
