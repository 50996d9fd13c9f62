package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionLabelListener implements ChangeListener {
	public final ToolPanel panel;
	public final ChangeListener inListener;
	public final ChangeListener outListener;
	public final StyledLabel outLabel;
	public final StyledLabel inLabel;

	public SelectionLabelListener(ToolPanel panel, ChangeListener inListener, ChangeListener outListener, StyledLabel outLabel, StyledLabel inLabel) {
		this.panel = panel;
		this.inListener = inListener;
		this.outListener = outListener;
		this.outLabel = outLabel;
		this.inLabel = inLabel;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		if (oldValue != null) {
			((MidiOutput) oldValue).midiDeviceProp.removeListener(inListener);
			((MidiOutput) oldValue).mainPort.removeListener(outListener);
		}
		if (newValue == null) {
			inLabel.setText("");
			outLabel.setText("");
			return;
		}
		MidiOutput output = (MidiOutput) newValue;
		output.midiDeviceProp.addListener(inListener);
		output.mainPort.addListener(outListener);
		inListener.changed(output.midiDeviceProp, null, output.midiDeviceProp.get());
		outListener.changed(output.mainPort, null, output.mainPort.get());
	}
}
