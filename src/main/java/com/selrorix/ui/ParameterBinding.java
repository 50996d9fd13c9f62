/*
 * A Viewport that pairs a ParameterModel with a BoundFloatProperty. Value and offset calls go to
 * that property, while getDefaultValue returns a float fixed when the binding is built. Built from
 * a Level, it takes the level's model, a newly created property and the level's scale.
 */
package com.selrorix.ui;

public class ParameterBinding
        implements Viewport {

    /**
     * The default value: 0 from the first constructor, the level's scale from the second.
     */
    public float value;
    public final ParameterModel channel;
    public BoundFloatProperty property;

    public ParameterBinding(ParameterModel parameter, BoundFloatProperty property) {
        this.channel = parameter;
        this.property = property;
    }

    public ParameterBinding(Level labels) {
        channel = labels.model;
        property = labels.createProperty();
        value = labels.scale;
    }

    /**
     * setScale writes the property value just as setValue does, and neither changes the stored
     * default.
     */
    @Override
    public void setScale(float f) {
        property.set(Float.valueOf(f));
    }

    @Override
    public void setOffset(float offset) {
        // The offset lives on the property, so anyone else holding the same property sees the
        // change.
        property.offset = offset;
    }

    @Override
    public float getOffset() {
        return property.offset;
    }

    @Override
    public ParameterModel getModel() {
        return channel;
    }

    @Override
    public void setValue(float value) {
        property.setValue(Float.valueOf(value));
    }

    @Override
    public BoundFloatProperty getProperty() {
        return property;
    }

    @Override
    public float getDefaultValue() {
        return value;
    }
}
