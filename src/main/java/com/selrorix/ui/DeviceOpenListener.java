/*
 * Keeps only the currently selected MIDI device open. On a change, the previous device is closed
 * if it is open and the new one is opened if it is not. If opening fails, the stack trace is
 * printed and the new device stays closed.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;

public final class DeviceOpenListener implements ChangeListener {
    public final DeviceListControl control;

    public DeviceOpenListener(DeviceListControl control) {
        this.control = control;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Closing first frees the old device before the new one opens. The isOpen checks skip
        // devices already in the needed state.
        if (oldValue != null && ((MidiDevice) oldValue).isOpen()) {
            ((MidiDevice) oldValue).close();
        }
        if (newValue != null && !((MidiDevice) newValue).isOpen()) {
            try {
                ((MidiDevice) newValue).open();
            } catch (MidiUnavailableException e) {
                e.printStackTrace();
            }
        }
    }
}
