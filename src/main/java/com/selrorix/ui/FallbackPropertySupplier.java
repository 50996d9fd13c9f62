/*
 * Supplies the property of the view's current EventMap, or a fallback integer property starting at
 * 1 when the view holds no value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class FallbackPropertySupplier implements ValueSupplier {
    public final BorderPaneView owner;

    public IntegerValueProperty fallbackProperty;

    public FallbackPropertySupplier( BorderPaneView view) {
        super();

        owner = view;

        // Created once per supplier, so every call made without a value returns this same
        // instance.
        fallbackProperty = new IntegerValueProperty(1);
    }

    @Override
    public Property get() {
        if (owner.valueProperty.get()==null) {
            return fallbackProperty;
        } else {
            return ((EventMap) owner.valueProperty.get()).property;
        }
    }
}
