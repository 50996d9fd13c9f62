package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceWrapper extends MidiDeviceBase {
	public final DeviceWrapper wrapper;


	@Override
	public List getPorts() {
	
		return wrapper.device.ports.devices;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		
		return wrapper.getDeviceInfo().getIdentity();
	}

	public MidiDeviceWrapper(DeviceWrapper wrapper, MidiDevice device, String name, AbstractMidiReceiver id) {
		super(device, name, id);
		this.wrapper = wrapper;
	}
	
}
