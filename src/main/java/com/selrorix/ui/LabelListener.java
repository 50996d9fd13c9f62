/*
 * Writes the name of the newly chosen MIDI device into the label, or clears the label when the
 * choice becomes null.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiDevice;

import javafx.beans.value.ObservableValue;

public final class LabelListener extends FlagChangeListener {
	public final ToolPanel panel;
	public final StyledLabel label;

	public LabelListener(ToolPanel panel, boolean flag, StyledLabel label) {
		super(flag);
		this.panel = panel;
		this.label = label;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		// The new value must be a MidiDevice; any other type throws ClassCastException.
		label.setText(newValue == null ? "" : ((MidiDevice) newValue).getDeviceInfo().getName());
	}
}
