/*
 * A float parameter over a shared property whose computed value is the source passed through
 * CurveUtils with the current curve.
 */
package com.selrorix.ui;

public final class CurvedParameter extends ru.es.audio.basics.AbstractFloatParameter {
    /**
     * Public and mutable; each computeValue call uses whatever curve is set at that moment.
     */
    public CurveType curve;

    public CurvedParameter(SharedProperty val, CurveType curve) {
        super(val);
        this.curve = curve;
    }

    @Override
    public float computeValue(float source) {
        return (float) CurveUtils.curveValue(this.curve, (double) source);
    }
}
