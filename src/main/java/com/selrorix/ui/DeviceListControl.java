/*
 * Presents a list of MIDI devices bound to a property, converting values with a
 * MidiDeviceConverter and offering the given observable list as its items; only devices that are
 * not already open are accepted.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;

import javax.sound.midi.MidiDevice;

public final class DeviceListControl extends ConvertedPropertyControl {
    public ObservableList items;

    public DeviceListControl(Property property, ObservableList observableList) {
        super(property, new MidiDeviceConverter(), true);
        this.items = observableList;
        property.addListener(new DeviceOpenListener(this));
    }

    @Override
    public boolean accepts(Object midiDevice) {
        // The argument is cast without a check, so anything other than a MidiDevice throws
        // ClassCastException.
        return !((MidiDevice) midiDevice).isOpen();
    }

    @Override
    public List getItemList() {
        return this.items;
    }
}
