/*
 * Float parameter backed by a new SharedProperty starting at 0, whose computeValue returns each
 * input unchanged.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class DefaultValueMapping extends AbstractFloatParameter {

    public DefaultValueMapping() {
        super(new SharedProperty(Float.valueOf(0.0F)));
    }

    @Override
    public float computeValue(float v) {
        return v;
    }
}
