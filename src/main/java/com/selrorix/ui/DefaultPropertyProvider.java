/*
 * Supplies the property of the EventMap the view currently holds. When the view holds no value, it
 * falls back to its own integer property, which starts at 1.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class DefaultPropertyProvider implements ValueSupplier {

    public final BorderPaneView view;

    public IntegerValueProperty defaultProperty;

    public DefaultPropertyProvider(BorderPaneView view) {
        this.view = view;
        this.defaultProperty = new com.selrorix.ui.IntegerValueProperty(1);
    }

    @Override
    public Property get() {
        if (view.valueProperty.get() == null) {
            return defaultProperty;
        }
        // A non-null view value must be an EventMap, or the cast fails.
        return ((EventMap) view.valueProperty.get()).property;
    }
}
