/*
 * A MIDI device whose port list and device info are read live from the application behind the
 * given output.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceWrapper extends MidiDeviceBase {
	public final MidiOutput wrapper;


	@Override
	public List getPorts() {
	
		// Returns the manager's observable output list itself on each call, so it reflects the
		// latest refresh.
		return wrapper.app.midiManager.outputDevices;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		
		return wrapper.app.deviceInfo;
	}

	public MidiDeviceWrapper(MidiOutput wrapper, MidiDevice device, String name, AbstractMidiReceiver id) {
		super(device, name, id);
		this.wrapper = wrapper;
	}
	
}
