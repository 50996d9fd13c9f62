/*
 * Adapts one RangeModel to ValueRange. getMin reads the model's value, getSpan its scale, and
 * getMax adds the two. getCurrent reads the model's max and getDefault its min. Length comes from
 * a separate property.
 */
package com.selrorix.ui;

import javafx.beans.property.ReadOnlyProperty;

public class RangeValue implements ValueRange {

    public final RangeModel range = new RangeModel();
    /**
     * These names are all aliases of range, so a change through any of them shows through all of
     * them.
     */
    public final RangeModel binding = range, bounds = range, valueRange = range, rangeProperty = range, span = range;
    
    /**
     * Instances made by the constructor start with a length of 100; create replaces this with 1.
     */
    public ReadOnlyProperty valueProperty = new SharedProperty(100.);

    
    public static RangeValue create() {
        final RangeValue ref = new RangeValue();

        // create returns a disabled, all-zero range of length 1, so getMax is 0 until the value or
        // scale is set.
        ref.range.enabled.setValue(false);
        ref.range.setMin(0);
        ref.range.setMax(0.);
        ref.range.setValue(0.);
        ref.range.setScale(0.);
        ref.valueProperty = new SharedProperty(1.);

        return ref;
    } // create

    public static RangeValue createDefault() {
        return create();
    }

    /**
     * toPixel, toScreen and valueToPixel all forward to positionToValue, which comes through
     * ValueRange.
     */
    public double toPixel(double value, boolean includeMin) {
        return positionToValue(value, includeMin);
    }

    public double toScreen(double value, boolean includeMin) {
        return positionToValue(value, includeMin);
    }

    public double valueToPixel(double value, boolean includeMin) {
        return positionToValue(value, includeMin);
    }


    @Override
    public Number getCurrent() {
        return range.max.getValue();
    }   // getCurrent

    @Override
    public Double getLength() {
        // valueProperty is public and non-final, so it can become null; this case throws a
        // RuntimeException with a looked-up message.
        if (valueProperty == null) {
            throw new RuntimeException(ScaleRegistry.text(""));
        }

        return ((Number) valueProperty.getValue()).doubleValue();
    }

    @Override
    public Number getSpan() {
        return range.scale.getValue();
    }

    @Override
    public Number getMax() {
        // For example, a value of 2 and a scale of 3 give a max of 5.
        return getMin().doubleValue() + getSpan().doubleValue();
    }

    @Override
    public void setValue(final Number value) {
        // Writing the model's value shifts getMin and getMax together while the span stays the
        // same.
        range.setValue(value.doubleValue());
    }   // setValue

    @Override
    public Number getMin() {
        return range.value.getValue();
    }

    @Override
    public Number getDefault() {
        return range.min.getValue();
    }
}
