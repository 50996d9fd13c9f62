/*
 * Returns the flagProperty of the EventMap held by the view, or a fallback property created false
 * when the view holds no value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class ResizeAction implements ValueSupplier {
    public final BorderPaneView view;
    public FlagProperty2 fallback;

    @Override
    public Property get() {
        if (view.valueProperty.get() == null) {
            return fallback;
        }

        // The cast assumes that any non-null value is an EventMap.
        return ((EventMap) view.valueProperty.get()).flagProperty;
    }

    public ResizeAction(BorderPaneView view) {
        this.view = view;

        fallback = new FlagProperty2(false);
    }

}
