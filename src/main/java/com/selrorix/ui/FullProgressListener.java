/*
 * Mirrors a float progress value into a boolean shared property that is true exactly when progress
 * equals 1.0.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FullProgressListener implements ChangeListener<Float> {
    public final SharedProperty property;

    @Override
    public void changed(ObservableValue<? extends Float> variable, Float oldValue, Float newValue) {
        boolean done = newValue.floatValue() == 1.0F;
        // Writes only when the flag flips, so a stream of values such as 0.5 then 0.999 causes no
        // write; a null new value throws on unboxing.
        if (((Boolean) property.get()).booleanValue() != done) {
            property.set(done);
        }
    }

    public FullProgressListener(SharedProperty property) {
        this.property = property;
    }
}
