/*
 * A device choice whose candidates are the app's MIDI input devices, reached through output; open
 * errors go to the app's deviceInfo, and filePath is used as the XML tag name.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

@SuppressWarnings("rawtypes")
public final class MidiDeviceEntry2 extends MidiDeviceBase
{
	@Override
	public List getPorts()
	{
		return output.app.midiManager.inputDevices;
	}

	@Override
	public DeviceInfo getDeviceInfo()
	{
		return output.app.deviceInfo;
	}

	public final MidiOutput output;

	public MidiDeviceEntry2(MidiOutput output, MidiDevice device, String filePath, AbstractMidiReceiver receiver)
	{
		super(device, filePath, receiver);
		this.output = output;
	}
}
