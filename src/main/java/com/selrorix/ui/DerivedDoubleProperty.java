/*
 * A SharedProperty holding a Double. It can start from a fixed number, follow a JavaFX double
 * property, or be derived from another SharedProperty times a factor through a listener.
 */
package com.selrorix.ui;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;

public final class DerivedDoubleProperty extends SharedProperty {
    public DerivedDoubleProperty(final ReadOnlyDoubleProperty property) {
        super(property.getValue());
        property.addListener(new DoubleSyncListener2(this));
    }

    /**
     * Listens on both sides: DoubleFeedbackListener goes on the given property, and
     * DoubleSyncListener, which also holds that property, goes on this one.
     */
    public DerivedDoubleProperty(final DoubleProperty property) {
        super(property.getValue());
        property.addListener(new DoubleFeedbackListener(this));
        this.addListener(new DoubleSyncListener(this, property));
    }

    public DerivedDoubleProperty(final int i) {
        super(Double.valueOf(i));
    }

    public DerivedDoubleProperty(final Double value) {
        super(value);
    }

    public static DerivedDoubleProperty scaled(final SharedProperty source, final double scale) {
        // The result holds 0 until the listener first fires on a change of source.
        final DerivedDoubleProperty target = new DerivedDoubleProperty(0);
        source.addListener(new ScaleListener(true, target, source, scale));
        return target;
    }

    public static DerivedDoubleProperty scaledBy(final SharedProperty source, final double scale) {
        final DerivedDoubleProperty derivedDouble = new DerivedDoubleProperty(0);
        source.addListener(new ScaledIndexListener(true, derivedDouble, source, scale));
        return derivedDouble;
    }
}
