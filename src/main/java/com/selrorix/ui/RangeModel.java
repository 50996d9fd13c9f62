/*
 * Range model with six core properties: value, scale, min, max, increment and enabled. Every other
 * property field is the same instance as one of these, so changing an alias changes the core
 * property. Any change to the six is forwarded by ChangeForwarder into the deferred observable
 * that is exposed as both binding and bounds. bindTo links two models in both directions, and
 * create links a model to one axis of a MoveableScrollPane. range is max minus min; when enabled
 * is true, rescale sets value to zero and scale to that range.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleDoubleProperty;

public final class RangeModel
{
    public final DeferredObservable   binding;
    public final SimpleDoubleProperty scale;
    public final SimpleDoubleProperty max;
    public final SimpleDoubleProperty min;
    public final SimpleDoubleProperty increment;
    public final SimpleDoubleProperty value = new SimpleDoubleProperty(0);
    public final Property             enabled;
    public final SimpleDoubleProperty position;
    public final SimpleDoubleProperty minimum;
    public final SimpleDoubleProperty maximum;
    public final SimpleDoubleProperty secondary;
    public final SimpleDoubleProperty lowerLimit;
    public final Property             rangeMode;
    public final SimpleDoubleProperty offset;
    public final SimpleDoubleProperty length;
    public final SimpleDoubleProperty bound;
    public final SimpleDoubleProperty origin;
    public final SimpleDoubleProperty valueProperty;
    public final SimpleDoubleProperty rangeProperty;
    public final DeferredObservable   bounds;

    public RangeModel()
    {
        scale = new SimpleDoubleProperty(1);
        min = new SimpleDoubleProperty(0);
        max = new SimpleDoubleProperty(1);
        increment = new SimpleDoubleProperty(0.1);
        enabled = new SharedProperty(true);

        // position, offset, bound and valueProperty are value. secondary, length, origin and
        // rangeProperty are scale. lowerLimit is increment, and rangeMode is enabled.
        position = value;
        minimum = min;
        maximum = max;
        secondary = scale;
        lowerLimit = increment;
        rangeMode = enabled;
        offset = value;
        length = scale;
        bound = value;
        origin = scale;
        valueProperty = value;
        rangeProperty = scale;

        binding = new DeferredObservable();
        bounds = binding;
        // Only the six core properties are registered, because the aliases are the same objects.
        ViewUtils.bindInvalidation(new ChangeForwarder(this), value, scale, min, max, increment, enabled);
    }

    public void setScale(Number scale)
    {
        this.scale.setValue(scale);
    }

    public void setValue(Number value)
    {
        this.value.setValue(value);
    }

    public void setOffset(Number offset)
    {
        setValue(offset);
    }

    public void setLength(Number length)
    {
        setScale(length);
    }

    /**
     * Each bidirectional binding first copies the other model's value into this one and then keeps
     * the two in sync both ways.
     */
    public void bindTo(RangeModel other)
    {
        value.bindBidirectional(other.value);
        scale.bindBidirectional(other.scale);
        min.bindBidirectional(other.min);
        max.bindBidirectional(other.max);
        increment.bindBidirectional(other.increment);
        enabled.bindBidirectional(other.enabled);
    }

    public void setExtent(double extent)
    {
        scale.set(extent);
    }

    public void setSpan(double span)
    {
        setExtent(span);
    }

    public double getTotal()
    {
        return range();
    }

    public void attach(RangeModel other)
    {
        bindTo(other);
    }

    public void setMax(Number max)
    {
        this.max.setValue(max);
    }

    public double range()
    {
        // For example, min 2 and max 5 give 3.
        return max.get() - min.get();
    }

    public double getRange()
    {
        return range();
    }

    public double getMaxValue()
    {
        return max.get();
    }

    public void rescale()
    {
        // enabled is a plain Property, so its value is unboxed from Boolean here.
        if ((Boolean) enabled.getValue())
        {
            value.setValue(0.0);
            AppLog.logError(TextUtils.stringOf("" ) + range());
            scale.setValue(range());
        }
    }

    public void setMin(Number min)
    {
        this.min.setValue(min);
    }

    /**
     * Fills an output array of the same length from the last index down. The break after the first
     * write of each pair ends the loop for strings of odd length.
     */
    public static String decodeText(Object object)
    {
        // Walks the string backwards, XOR-ing characters with two alternating keys
        final String s = (String) object;
        object = s;
        final int index = s.length();
        final char[] array = new char[index];
        final int n6 = 1 << 3 ^ 4;
        int n2;
        int i = n2 = index - 1;
        final int n7 = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
        while (i >= 0)
        {
            final int n8 = n2;
            n2 += -1;
            array[n8] = (char)(((String) object).charAt(n8) ^ n7);
            if (n2 < 0) {
                break;
            }
            final int n9 = n2;
            n2 += -1;
            array[n9] = (char)(((String) object).charAt(n9) ^ n6);
            i = n2;
        }
        return new String(array);
    }

    /**
     * Binds value, min and max to the chosen axis of the scroll pane and fixes scale at 1. enabled
     * is set to false, so rescale does nothing for this model.
     */
    public static RangeModel create(MoveableScrollPane scrollPane, boolean horizontal)
    {
        final RangeModel model = new RangeModel();
        // The bidirectional binding first takes the scroll pane's current value for that axis.
        model.value.bindBidirectional(horizontal ? scrollPane.hvalueProperty() : scrollPane.vvalueProperty());
        model.scale.setValue(1);
        model.min.bindBidirectional(horizontal ? scrollPane.hminProperty() : scrollPane.vminProperty());
        model.max.bindBidirectional(horizontal ? scrollPane.hmaxProperty() : scrollPane.vmaxProperty());
        model.enabled.setValue(false);
        return model;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
