/*
 * A property whose value is the chosen MIDI device; each value is opened and its transmitter
 * routed to the receiver. Subclasses supply the candidate ports and the place where open errors
 * are shown. The choice is saved as the device name inside an XML element and restored by matching
 * that name.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.value.ChangeListener;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Transmitter;

import org.jdom2.Element;

public abstract class MidiDeviceBase extends SharedProperty implements XmlSerializable2 {
    public final String tagName;
    public final AbstractMidiReceiver receiver;
    public Transmitter transmitter;

    public abstract List getPorts();

    public abstract DeviceInfo getDeviceInfo();

    public MidiDeviceBase(MidiDevice device, String tagName, AbstractMidiReceiver receiver) {
        super(device);
        this.tagName = tagName;
        this.receiver = receiver;
        // Later values reconnect through this listener; the direct call below covers the first
        // value, which fires no change.
        addListener((ChangeListener) (observable, oldValue, newValue) -> connect((MidiDevice) newValue));
        connect(device);
    }

    @Override
    public MidiDevice get() {
        return (MidiDevice) super.get();
    }

    private void connect(MidiDevice device) {
        // The old transmitter is closed first, so a null or failing new device leaves nothing
        // routed.
        if (this.transmitter != null) {
            this.transmitter.close();
            this.transmitter = null;
        }
        if (device == null) {
            return;
        }
        try {
            device.open();
            if (this.receiver != null) {
                this.transmitter = device.getTransmitter();
                this.transmitter.setReceiver(this.receiver);
            }
        } catch (MidiUnavailableException e) {
            // The error names the device, and transmitter stays null.
            getDeviceInfo().showError(device.getDeviceInfo().getName(), e.getMessage());
        }
    }

    @Override
    public String xmlName() {
        return this.tagName;
    }

    @Override
    public void loadFromElement(Element e) {
        String name = e.getText();
        // The first port with an equal name wins; with no match, the value stays as it was.
        for (Object port : getPorts()) {
            MidiDevice device = (MidiDevice) port;
            if (device.getDeviceInfo().getName().equals(name)) {
                set(device);
                return;
            }
        }
    }

    @Override
    public Element createElement(String n) {
        Element e = new Element(n);
        if (get() != null) {
            e.setText(get().getDeviceInfo().getName());
        }
        return e;
    }
}
