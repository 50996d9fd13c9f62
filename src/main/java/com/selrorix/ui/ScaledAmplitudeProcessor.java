/*
 * Float parameter bound to a SharedProperty that divides its raw value by 127, so 0 maps to 0, 127
 * to 1 and 64 to about 0.504.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

/**
 * Float parameter that maps a 0-127 value to the 0-1 range.
 */
public final class ScaledAmplitudeProcessor extends AbstractFloatParameter {

    public final SourceNode source;

    public ScaledAmplitudeProcessor(SourceNode source, SharedProperty property) {
        super(property);
        this.source = source;
    }

    @Override
    public float computeValue(float value) {
        return value / 127.0F;
    }
}
