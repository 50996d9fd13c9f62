/*
 * A ValueSlider built from every argument except panel and studio, which it keeps as fields for
 * other code to reach.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

import ru.es.SelrorixStudio.MainWindow;

public final class ModeSlider extends ValueSlider {
    public final SettingsPanel panel;
    public final MainWindow studio;

    public ModeSlider(SettingsPanel panel, String label, Orientation2 orientation, Alignment alignment, boolean vertical, boolean drag, double persistence, double defaultValue, double min, double max, Property property, MainWindow studio) {
        super(label, orientation, alignment, vertical, drag, persistence, defaultValue, min, max, property);
        this.panel = panel;
        this.studio = studio;
    }
}
