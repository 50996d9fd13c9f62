/*
 * Keeps a shared boolean property in step with a float value: a change to exactly 1.0 means on,
 * and any other value means off.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BooleanFloatBinding implements ChangeListener {

    public final SharedProperty property;

    public void onChanged(ObservableValue ov, Float oldValue, Float newValue) {
        // Equality is exact, so 0.999f or 2.0f both count as off.
        boolean isOn = newValue.floatValue() == 1.0f;
        if ((Boolean) this.property.get() != isOn) {
            this.property.set(isOn);
        }
    }

    public BooleanFloatBinding(SharedProperty property) {
        this.property = property;
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        this.onChanged(observableValue, (Float) oldValue, (Float) newValue);
    }
}
