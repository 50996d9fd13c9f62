/*
 * Redraws the owning LineRegulator whenever its value changes by calling refresh on the
 * regulator's layer; the old and new values are not read.
 */
package ru.es.jfx.audio;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class RegulatorChangeListener implements ChangeListener<Float> {

    final LineRegulator lineRegulator;

    RegulatorChangeListener(LineRegulator lineRegulator) {
        this.lineRegulator = lineRegulator; 
    }
    
    @Override
    public void changed(ObservableValue<? extends Float> observable, Float oldValue, Float newValue) {
        lineRegulator.layer.refresh();
    }
    
}
