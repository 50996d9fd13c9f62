/*
 * Wraps a MIDI device as a channel whose port list and device info come from the owning main
 * window instead of the device, with the tabs controller kept alongside.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

import ru.es.SelrorixStudio.MainWindow;

public final class DeviceChannel extends MidiDeviceBase {
	public final ViewTabsController tabs;
	public final MainWindow window;
	@Override
	public List getPorts() {
		// Returns the window's own list rather than a copy, so every channel of one window shares
		// it.
		return window.devices.extraItems;
	}

	public DeviceChannel(ViewTabsController tabsController, MidiDevice aDevice, String string, AbstractMidiReceiver channel, MainWindow window) {
		super( aDevice, string, channel);
		this.tabs = tabsController;
		this.window = window;
	}
	@Override
	public DeviceInfo getDeviceInfo() {
		return this.window.deviceInfo;
	}

}
