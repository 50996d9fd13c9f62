/*
 * Mirrors a Float observable into an Integer property, truncating toward zero.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FloatToIntegerSync implements ChangeListener
{
    public final SharedProperty property;

    @Override
    public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
        sync(value, (Float) oldValue, (Float) newValue);
    }
    
    public void sync(final ObservableValue observable, final Float oldValue, final Float newValue) {
        // Sets the property only when the truncated value differs: 3.7 gives 3, and a property
        // already holding 3 is left alone. The property must hold an Integer and newValue must not
        // be null.
        if (((Integer)this.property.get()).intValue() != newValue.intValue()) {
            this.property.set((int)newValue.intValue());
        }
    }
    
    public FloatToIntegerSync(final SharedProperty property) {
        super();
        this.property = property;
    }

}
