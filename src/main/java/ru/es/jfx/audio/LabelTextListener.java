/*
 * Listens to a viewport's value and writes each new value into a LabeledSlider's value label,
 * formatted by the parameter model's converter. The converter is fetched on every change, so
 * replacing it affects the next update.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

final class LabelTextListener extends FlagChangeListener {

    final LabeledSlider slider;
    final com.selrorix.ui.Viewport model;

    public void onChanged(ObservableValue observable, Float oldValue, Float newValue) {
        slider.valueLabel.setText(((StringConverter) model.getParameterModel().converterProperty.get()).toString(newValue));
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The observed property must hold Float values, or these casts throw ClassCastException.
        onChanged(observable, (Float) oldValue, (Float) newValue);
    }


    LabelTextListener(LabeledSlider slider,boolean flag, com.selrorix.ui.Viewport model) {
        // The flag goes to FlagChangeListener unchanged.
        super(flag);
        this.slider = slider;
        this.model = model;
    }
}
