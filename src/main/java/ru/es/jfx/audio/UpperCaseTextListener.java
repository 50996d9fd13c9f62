/*
 * Copies each new string of a watched property into a LabeledSlider's title label in upper case.
 * changed only casts and delegates.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class UpperCaseTextListener extends FlagChangeListener {
    final LabeledSlider labeledSlider;

    /**
     * toUpperCase() uses the default locale, and a null new value throws NullPointerException
     * here.
     */
    public void onTextChanged(ObservableValue<? extends String> property, String oldValue, String newValue) {
        labeledSlider.titleLabel.setText(newValue.toUpperCase());
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onTextChanged((ObservableValue<? extends String>) observable, (String) oldValue, (String) newValue);
    }

    UpperCaseTextListener(LabeledSlider slider, boolean flag) {
        super(flag);
        this.labeledSlider = slider;
    }
}
