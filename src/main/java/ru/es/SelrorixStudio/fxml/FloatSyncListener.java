/*
 * Copies each new numeric value, as a float, into a parameter control's level, and skips the write
 * when the level already holds that value.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.ParameterControl;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class FloatSyncListener implements ChangeListener<Number> {
    final EditorBindings owner;

    final ParameterControl control;

    FloatSyncListener(EditorBindings owner, ParameterControl control) {
        this.owner = owner;
        this.control = control;
    }

    public void sync(ObservableValue<? extends Number> observableValue, Number number, Number t1) {
        // The comparison is done in float, so a double source that differs only beyond float
        // precision counts as equal and causes no write.
        if(control.level.getValue() != t1.floatValue()) {
            control.level.setValue(t1.floatValue());
        }
    }

    public void changed(ObservableValue<? extends Number> observableValue, Number number, Number t1) {
        sync(observableValue, number, t1);
    }
}
