/*
 * Refreshes the level meter on every change, ignoring the old and new values; it implements
 * ChangeListener directly, with no initial flag.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ValueChangeListener2 implements ChangeListener {
    public final LevelMeter meter;

    public ValueChangeListener2(LevelMeter meter) {
        this.meter = meter;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        LevelMeter.refresh(meter);
    }
}
