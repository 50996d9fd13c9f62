package com.selrorix.ui;

/** A view onto a parameter model with an adjustable offset and scale. */
public interface Viewport 
{    
    void                setOffset (float offset);
    float               getOffset ();
    BoundFloatProperty  getProperty();
    ParameterModel      getModel();
    void                setScale(float scale);
    void                setValue(float value);
    float               getDefaultValue();

    default BoundFloatProperty valueProperty() { return getProperty(); }

    default ParameterModel getParameterModel() { return getModel(); }

    default ParameterModel model() { return getModel(); }
}
