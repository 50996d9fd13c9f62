/*
 * A value slider that shows its value as an octave number by integer division by 12; everything
 * else is passed to ValueSlider.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class OctaveSlider extends ValueSlider {
    public final SettingsPanel panel;

    public OctaveSlider(SettingsPanel panel, String valueText, Orientation2 orientation, Alignment alignment, boolean valueLeft, boolean wrap, double min, double max, double increment, double initialValue, Property binding) {
        super(valueText, orientation, alignment, valueLeft, wrap, min, max, increment, initialValue, binding);
        this.panel = panel;
    }

    @Override
    public String format(Number value) {
        // Integer division truncates toward zero, so 30 shows "2", 11 shows "0" and -13 shows
        // "-1".
        return (value.intValue() / 12) + "";
    }
}
