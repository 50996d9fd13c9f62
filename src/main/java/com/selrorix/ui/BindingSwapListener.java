/*
 * Keeps a listener attached to whichever property a resolver derives from the current value of an
 * outer observable. On each change it moves the listener from the old value's property to the new
 * one's. It then calls the listener once with the new property's value, so the listener reflects
 * the switch at once.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BindingSwapListener implements ChangeListener {
    public final ChangeListener listener;
    public final Transformer4 resolver;

    @Override
    public void changed(ObservableValue observableValue, Object old, Object value) {
        try {
            // The resolver runs before any null check, so it sees a null value when the outer
            // value is cleared; any exception from here on is only printed.
            Property property = (Property) this.resolver.transform(value);
            if (old != null) {
                ((Property) this.resolver.transform(old)).removeListener(this.listener);
            }
            if (value != null) {
                property.addListener(this.listener);
            }
            // The observable and old-value arguments are passed as null, so the listener may rely
            // only on the third argument.
            this.listener.changed(null, null, property.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BindingSwapListener(Transformer4 resolver2, ChangeListener listener2) {
        this.resolver = resolver2;
        this.listener = listener2;
    }
}
