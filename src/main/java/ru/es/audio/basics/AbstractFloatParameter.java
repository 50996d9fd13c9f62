/*
 * Keeps a float value derived from a parent property. A binding to the parent drives a listener
 * that stores computeValue of each new parent value, and update() recomputes from the binding on
 * demand.
 */
package ru.es.audio.basics;

import com.selrorix.ui.BoundFloatProperty;
import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.PropertyBinding2;
import com.selrorix.ui.SharedProperty;

import ru.dalravik.TimeContext;

/**
 * Float property whose value is computed from a bound source property.
 */
public abstract  class AbstractFloatParameter extends BoundFloatProperty {

    private SharedProperty binding;

    FlagChangeListener changeListener;

    public AbstractFloatParameter(SharedProperty parent) {
        // The value stays 0 until the parent changes or update() runs.
        super(0.0f);
        binding = new PropertyBinding2(parent);

        changeListener = new ParameterValueListener(this, true);

        binding.addListener(changeListener);
    }

    public void update(TimeContext timeContext) {
        setValue(computeValue(((Float) binding.getValue()).floatValue()));
    }

    abstract public float computeValue(float v);
}
