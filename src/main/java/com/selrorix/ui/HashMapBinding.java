/*
 * MIDI device wrapper that reads its ports and device info from the main window on every call, so
 * both follow the window's current state.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

import ru.es.SelrorixStudio.MainWindow;

// The MIDI input whose messages go to the output router.
public final class HashMapBinding extends MidiDeviceBase {
	public final ViewTabsController tabs;
	public final MainWindow window;

	@Override
	public List getPorts() {
		return window.midiManager.outputDevices;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		return this.window.deviceInfo;
	}

	/**
	 * The device, name and receiver go to the base class.
	 */
	public HashMapBinding(ViewTabsController tabs, MidiDevice device, String name, AbstractMidiReceiver receiver, MainWindow window) {
		super(device, name, receiver);
		this.tabs = tabs;
		this.window = window;
	}
}
