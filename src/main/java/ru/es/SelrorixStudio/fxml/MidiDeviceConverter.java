/*
 * Shows MIDI devices by their device-info name; converting text back always gives null, so only
 * the display direction works.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.util.StringConverter;

import javax.sound.midi.MidiDevice;

final class MidiDeviceConverter extends StringConverter {
    final MainWindow owner;

    MidiDeviceConverter(MainWindow owner) {
        this.owner = owner;
    }

    public String toString(Object o) {
        return ((MidiDevice)o).getDeviceInfo().getName();
    }

    public Object fromString(String s) {
        return null;
    }
}
