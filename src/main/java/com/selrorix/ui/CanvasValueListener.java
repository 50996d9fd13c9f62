/*
 * Redraws a KeyboardCanvas when an observed integer value changes; KeyboardCanvas registers one of
 * these on its model's octave property.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class CanvasValueListener implements ChangeListener {
    public final KeyboardCanvas canvas;
    public final GridModel model;

    public CanvasValueListener(KeyboardCanvas canvas, GridModel model) {
        this.canvas = canvas;
        this.model = model;
    }

    public void update(ObservableValue obs, Integer oldValue, Integer newValue) {
        // Both values are unboxed, so neither may be null, and comparing intValue() rather than
        // the Integer references skips the redraw when the number is the same.
        if (oldValue.intValue() != newValue.intValue()) {
            canvas.redraw();
        }
    }

    @Override
    public void changed(ObservableValue obs, Object oldValue, Object newValue) {
        update(obs, (Integer) oldValue, (Integer) newValue);
    }
}
