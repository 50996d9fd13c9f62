package com.selrorix.ui;

public final class ScaledParameterFilter extends ru.es.audio.basics.AbstractFloatParameter {
    public RangeConstants range;

    @Override
    public float convert(float value) {
        return (float) CurveMath.scale(range, value);
    }
    
    public ScaledParameterFilter(SharedProperty key, RangeConstants range) {
        super(key);
        this.range = range;
    }
}
