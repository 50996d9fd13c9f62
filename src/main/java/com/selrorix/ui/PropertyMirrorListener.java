/*
 * Copies each new value into a property found by passing the target's current value through the
 * mapper. The write is skipped when that property already holds the very same object.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class PropertyMirrorListener implements ChangeListener {
    public final Property target;
    public final Transformer4 mapper;

    public PropertyMirrorListener(final Transformer4 mapper, final Property property) {
        this.mapper = mapper;
        this.target = property;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        try {
            final Property value = (Property)this.mapper.transform(this.target.getValue());
            if (value.getValue() != newValue) {
                value.setValue(newValue);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
