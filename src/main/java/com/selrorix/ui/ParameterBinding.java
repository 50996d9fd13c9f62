package com.selrorix.ui;

public class ParameterBinding
        implements Viewport {

    public float value;
    public final ParameterModel channel;
    public ParameterValue property;

    public ParameterBinding(ParameterModel parameter, ParameterValue property) {
        this.channel = parameter;
        this.property = property;
    }

    public ParameterBinding(Labels labels) {
        channel = labels.parameter;
        property = labels.getProperty();
        value = labels.scale;
    }

    @Override
    public void setScale(float f) {
        property.set(Float.valueOf(f));
    }

    @Override
    public ParameterModel getParameter() {
        return channel;
    }

    @Override
    public void setValue(float value) {
        property.setValue(Float.valueOf(value));
    }

    @Override
    public ParameterValue getProperty() {
        return property;
    }

    @Override
    public float getValue() {
        return value;
    }
}
