/*
 * MIDI device wrapper whose port list and device info are read from the main window on every call.
 * getPorts returns the MIDI manager's output-device list itself, and getDeviceInfo returns the
 * window's device info.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceEntry
    extends MidiDeviceBase
{
    public final ViewTabsController view;
    public final ru.es.SelrorixStudio.MainWindow owner;

    public MidiDeviceEntry(ViewTabsController view, MidiDevice device, String description, AbstractMidiReceiver midiReceiver, ru.es.SelrorixStudio.MainWindow owner)
    {
        super(device, description, midiReceiver);
        this.view = view;
        this.owner = owner;
    }

    @Override
    public List getPorts() { return owner.midiManager.outputDevices; }

    @Override
    public DeviceInfo getDeviceInfo() { return owner.deviceInfo; }
}
