/*
 * Task that stores the system's MIDI device descriptors in Midi.outputDevices and then marks the
 * scan done.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiSystem;

public final class LoadMidiDevicesTask extends RunnableTask{
	@Override
	public void execute() throws Exception {
		Midi.outputDevices = MidiSystem.getMidiDeviceInfo();
		Midi.scanned = true;
	}
}
