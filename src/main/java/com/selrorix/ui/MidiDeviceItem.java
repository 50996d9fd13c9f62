/*
 * MIDI device entry whose port list and device info come from the owning MidiOutput's application:
 * the MIDI manager's output devices and the app store, each read on every call.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

@SuppressWarnings("rawtypes")
public final class MidiDeviceItem extends MidiDeviceBase
{
	@Override
	public List getPorts()
	{
		return output.app.midiManager.outputDevices;
	}

	@Override
	public DeviceInfo getDeviceInfo()
	{
		return output.app.store;
	}

	public final MidiOutput output;

	public MidiDeviceItem(MidiOutput output, MidiDevice device, String filePath, AbstractMidiReceiver receiver)
	{
		super(device, filePath, receiver);
		this.output = output;
	}
}
