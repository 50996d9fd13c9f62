/*
 * Shows a MidiOutput as its deviceName property. Converting text back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ItemLabelConverter extends StringConverter<MidiOutput> {

    public final OpenSettingsAction action;

    public ItemLabelConverter(OpenSettingsAction dialog) {
        this.action = dialog;
    }

    @Override
    public String toString(MidiOutput item) {
        return this.label(item);
    }

    @Override
    public MidiOutput fromString(String itemName) {
        return parse(itemName);
    }

    public String label(MidiOutput item) {
        return (String) item.deviceName.get();
    }

    public MidiOutput parse(String s) {
        return null;
    }
}
