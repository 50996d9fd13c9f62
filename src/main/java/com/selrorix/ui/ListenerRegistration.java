/*
 * A property binding that adds itself to its ItemRegistry's item list on creation, creating the
 * list on first use. get returns the inherited value cast to Boolean and fails with
 * ClassCastException for other types.
 */
package com.selrorix.ui;

import java.util.ArrayList;

import javafx.beans.property.Property;

public final class ListenerRegistration extends PropertyBinding2 {
    public final ItemRegistry registry;

    public ListenerRegistration(final ItemRegistry registry, final Property property) {
        super(property);
        this.registry = registry;
        // The registry keeps every registration created for it
        if (registry.items == null) {
            registry.items = new ArrayList<>();
        }
        registry.items.add(this);
    }

    @Override
    public Boolean get() {
        return (Boolean) super.get();
    }
}
