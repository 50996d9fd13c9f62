/*
 * A MIDI device wrapper that reads its port list and device info from the owning tool panel each
 * time instead of storing them.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

public final class ToolPanelMidiDevice extends MidiDeviceBase {
    public final ToolPanel panel;

    public ToolPanelMidiDevice(ToolPanel panel, MidiDevice inputDevice, String linkedDevice,
            AbstractMidiReceiver receiver2) {
        super(inputDevice, linkedDevice, receiver2);
        this.panel = panel;
    }

    @Override
    public List getPorts() {
        // The host's outputDevices list itself is returned, so callers see its current contents.
        return panel.host.midiManager.outputDevices;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return panel.owner.session.context.info;
    }
}
