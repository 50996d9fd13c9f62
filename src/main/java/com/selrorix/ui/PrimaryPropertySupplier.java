/*
 * Returns the property of the view's current EventMap, or a default integer property starting at 1
 * when the view holds no value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PrimaryPropertySupplier implements ValueSupplier {
    public final BorderPaneView owner;

    public IntegerValueProperty defaultProperty;

    public PrimaryPropertySupplier( BorderPaneView view) {
        super();

        owner = view;

        // Created once per supplier, so every call without a value returns this same default.
        defaultProperty = new IntegerValueProperty(1);
    }

    @Override
    public Property get() {
        if (owner.valueProperty.get()==null) {
            return defaultProperty;
        } else {
            return ((EventMap) owner.valueProperty.get()).property;
        }
    }
}
