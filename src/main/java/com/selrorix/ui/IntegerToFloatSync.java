/*
 * Mirrors an Integer observable into a Float property.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IntegerToFloatSync implements ChangeListener
{
    public final SharedProperty property;
    
    public void sync(final ObservableValue observable, final Integer oldValue, final Integer newValue) {
        // Compares only the Float's truncated part. A property holding 2.6 is left at 2.6 when the
        // new value is 2, while a new value of 3 replaces it with 3.0.
        if (((Float)this.property.get()).intValue() != newValue) {
            this.property.set((float)newValue);
        }
    }
    
    public IntegerToFloatSync(final SharedProperty property) {
        super();
        this.property = property;
    }

    @Override
    public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
        sync(value, (Integer) oldValue, (Integer) newValue);
    }
}
