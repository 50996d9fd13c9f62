/*
 * Converts MIDI devices to display text: the device info name, or a fixed placeholder for null.
 * The reverse conversion always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceConverter extends StringConverter {
    @Override
    public String toString(final Object o) {
        return this.deviceName((MidiDevice) o);
    }

    public String deviceName(final MidiDevice midiDevice) {
        final String s = "";
        if (midiDevice != null) {
            return midiDevice.getDeviceInfo().getName();
        }
        // The text shown when no device is chosen.
        return PseudoClassBinder2.decode("");
    }

    @Override
    public Object fromString(final String s) {
        return this.toDevice(s);
    }

    public MidiDevice toDevice(final String s) {
        return null;
    }
}
