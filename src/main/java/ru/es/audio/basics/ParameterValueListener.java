/*
 * Listens for changes of a parent property and stores the parameter's computeValue of the new
 * value back into that parameter.
 */
package ru.es.audio.basics;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class ParameterValueListener extends FlagChangeListener {

    final AbstractFloatParameter parameter;

    ParameterValueListener(AbstractFloatParameter parameter, boolean weak) {
        super(weak);
        this.parameter = parameter;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        valueChanged(value, (Float) oldValue, (Float) newValue);
    }

    public void valueChanged(ObservableValue ov, Float oldValue, Float newValue) {
        // Unboxing newValue throws if the parent reports null.
        parameter.setValue(parameter.computeValue(newValue) );
    }
}
