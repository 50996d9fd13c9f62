/*
 * Copies an integer property into a long-valued shared property, widening each new value and
 * writing only when it differs, so equal values cause no further change events.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class LongValueSync implements ChangeListener<Integer> {
    public final SharedProperty target;
    public final IntegerValueProperty source;

    @Override
    public void changed(ObservableValue<? extends Integer> variable, Integer oldValue, Integer newValue)
    {
        update(variable, oldValue, newValue);
    }

    public LongValueSync(IntegerValueProperty sourceProperty, SharedProperty targetProperty) {
        this.source = sourceProperty;
        this.target = targetProperty;
    }

    public void update (ObservableValue<? extends Integer> variable, Integer oldValue, Integer newValue) {
        // A null new value throws on unboxing; widening never loses information, so 42 becomes
        // 42L.
        final long value = (long) newValue;
        // The target must already hold a Long, or this cast throws ClassCastException.
        if (((Long) this.target.getValue()).longValue() != value) {
            this.target.set(value);
        }
    }

}
