package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

// The second cutoff reads as an offset or as an absolute value depending on the mode: its label is redrawn.
public final class FilterModeListener implements ChangeListener {
    public final SynthPanel panel;

    public FilterModeListener(SynthPanel panel) {
        this.panel = panel;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        StringConverter converter = (StringConverter) panel.filter2CutoffModel.converterProperty.get();
        panel.filter2CutoffControl.valueLabel.setText(converter.toString(panel.filter2Cutoff.level.getValue()));
    }
}
