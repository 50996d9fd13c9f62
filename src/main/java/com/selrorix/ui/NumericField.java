/*
 * ValueSlider variant that passes every argument unchanged to its superclass and also keeps a
 * reference to the owning SettingsPanel.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.util.StringConverter;

public final class NumericField extends ValueSlider {
    public final SettingsPanel panel;

    public NumericField(final SettingsPanel panel, final String label, final Orientation2 orientation, final Alignment alignment, final int halfStep, final boolean systemEnabled, final boolean doubleValue, final double min, final Number step, final Number max, final double docId, final StringConverter stringConverter, final Property property) {
        super(label, orientation, alignment, halfStep, systemEnabled, doubleValue, min, step, max, docId, stringConverter, property);
        this.panel = panel;
    }
}
