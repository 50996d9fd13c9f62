/*
 * A property whose value is derived from another shared property through the subclass's map
 * function. The constructor wraps the source and subscribes a listener that points back at this
 * object. refresh reads the source value as a Number, maps it and stores it.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public abstract class MappedProperty extends SharedProperty {

    public void refresh() {
        set(map((Number) source.getValue()));
    }

    public abstract Number map(Number value);

    public void bind(Property data) {
        ((PropertyBinding2)(data = new PropertyBinding2(data))).addListener(new ValueBinding(this));
    }

    public MappedProperty(SharedProperty sourceProperty) {
        source = new PropertyBinding2(sourceProperty);
        listener = new MappedListener(this, true);
        source.addListener(listener);
        // Fills the value before any change arrives. map therefore runs during construction,
        // before the subclass's own fields are initialized, so map must not depend on them.
        refresh();
    }

    private SharedProperty source;

    public FlagChangeListener listener;

    public static SharedProperty sourceOf(MappedProperty model) {
        return model.source;
    }
}
