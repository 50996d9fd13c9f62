/*
 * FlagChangeListener that recomputes its ValueSlider's label through ValueSlider.refreshLabel on
 * any value change; the enabled flag goes to the superclass.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

/**
 * Listener that refreshes the slider label when a value changes.
 */
public final class ResetOnChangeListener extends FlagChangeListener {

    public final ValueSlider slider;

    @Override
    public void changed(ObservableValue observable, Object oldVal, Object newVal) {
        // Values are cast to Number, so this suits only numeric observables.
        onValueChanged(observable, (Number) oldVal, (Number) newVal);
    }

    public ResetOnChangeListener(ValueSlider slider, boolean enabled) {
        super(enabled);
        this.slider = slider;
    }

    public void onValueChanged(ObservableValue observable, Number oldVal, Number newVal) {
        ValueSlider.refreshLabel(slider);
    }
}
