/*
 * Change listener that, on every change of the observed MIDI device, logs a label text followed by
 * the new device through the error log; a null device is appended as the text null.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceChangeLogger implements ChangeListener<MidiDevice> {
	public final MidiOutput midiOutput;

	public MidiDeviceChangeLogger(final MidiOutput midiOutput) {
		this.midiOutput = midiOutput;
	}

	@Override
	public void changed(final ObservableValue<? extends MidiDevice> observable, final MidiDevice oldValue, final MidiDevice newValue) {
		AppLog.logError(app.DeviceText.text("") + newValue);
	}
}
