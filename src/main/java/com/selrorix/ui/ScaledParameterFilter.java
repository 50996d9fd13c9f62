/*
 * Float parameter that maps each raw value through CurveMath.toCurve with its RangeConstants and
 * narrows the double result to float.
 */
package com.selrorix.ui;

public final class ScaledParameterFilter extends ru.es.audio.basics.AbstractFloatParameter {
    /**
     * Public and non-final, so replacing it changes every later computeValue result.
     */
    public RangeConstants range;

    @Override
    public float computeValue(float value) {
        return (float) CurveMath.toCurve(range, value);
    }
    
    public ScaledParameterFilter(SharedProperty key, RangeConstants range) {
        super(key);
        this.range = range;
    }
}
