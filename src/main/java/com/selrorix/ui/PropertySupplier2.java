/*
 * Supplies the property of the view's current event map. When the view holds no value, it supplies
 * a local integer property that starts at 12.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySupplier2 implements ValueSupplier {
    public IntegerValueProperty value;
    public final BorderPaneView view;

    @Override
    public Property get() {
        if(view.valueProperty.get() == null){
            return value;
        }
        // A non-null value is cast to EventMap, so any other type throws ClassCastException.
        return ((EventMap) view.valueProperty.get()).property;
    }

    public PropertySupplier2(final BorderPaneView view) {
        this.view = view;
        value = new IntegerValueProperty(12);
    }
}
