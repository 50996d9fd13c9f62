/*
 * Stands in for a sound card's MIDI ports inside javax.sound.midi, with one provider listing two
 * fixed ports. The keyboard hands out transmitters, and play sends a message to every receiver
 * attached to them. The module hands out receivers that record whatever they get. A test plays on
 * KEYBOARD and reads MODULE.received.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

// Stand-in for the MIDI ports of a sound card in the tests: a keyboard that only transmits and a sound module that only receives
public final class TestMidiPorts extends MidiDeviceProvider {

    /**
     * Static, so every test and the provider share one instance of each port and its state.
     */
    public static final Port KEYBOARD = new Port("test keyboard", true);
    public static final Port MODULE = new Port("test module", false);

    @Override
    public MidiDevice.Info[] getDeviceInfo() {
        return new MidiDevice.Info[] {KEYBOARD.info, MODULE.info};
    }

    @Override
    public MidiDevice getDevice(MidiDevice.Info info) {
        // Any info other than the keyboard's yields the module.
        return info == KEYBOARD.info ? KEYBOARD : MODULE;
    }

    public static final class Port implements MidiDevice {
        final MidiDevice.Info info;
        final boolean transmits;
        /**
         * The open transmitters that play fans out to. getTransmitter adds to it and a
         * transmitter's close removes itself.
         */
        final List<Transmitter> transmitters = new ArrayList<>();
        // what a sound module was sent
        public final List<MidiMessage> received = new java.util.concurrent.CopyOnWriteArrayList<>();
        boolean open;

        Port(String name, boolean transmits) {
            // MidiDevice.Info has a protected constructor, hence the empty anonymous subclass.
            this.info = new MidiDevice.Info(name, "", "", "") { };
            this.transmits = transmits;
        }

        // a key played on the keyboard
        public void play(MidiMessage message) {
            for (Transmitter transmitter : transmitters) {
                // A timestamp of -1 means none in javax.sound.midi.
                transmitter.getReceiver().send(message, -1L);
            }
        }

        public Info getDeviceInfo() { return info; }
        public void open() { open = true; }
        public void close() { open = false; }
        public boolean isOpen() { return open; }
        public long getMicrosecondPosition() { return -1L; }
        /**
         * Under the MidiDevice contract -1 means unlimited and 0 means none. The keyboard takes no
         * receivers and the module has no transmitters.
         */
        public int getMaxReceivers() { return transmits ? 0 : -1; }
        public int getMaxTransmitters() { return transmits ? -1 : 0; }
        public Receiver getReceiver() {
            // Each call on the module returns a new receiver, and all of them append to the same
            // received list.
            return transmits ? null : new Receiver() {
                public void send(MidiMessage message, long timeStamp) { received.add(message); }
                public void close() { }
            };
        }
        /**
         * A fresh empty list on each call, since no receivers are tracked.
         */
        public List<Receiver> getReceivers() { return new ArrayList<>(); }
        public List<Transmitter> getTransmitters() { return transmitters; }

        public Transmitter getTransmitter() throws javax.sound.midi.MidiUnavailableException {
            if (!transmits) {
                // The module has no transmitters, and asking for one fails as the MidiDevice
                // contract expects.
                throw new javax.sound.midi.MidiUnavailableException();
            }
            Transmitter transmitter = new Transmitter() {
                Receiver receiver;
                public void setReceiver(Receiver r) { receiver = r; }
                public Receiver getReceiver() { return receiver; }
                // After close, play no longer reaches this transmitter's receiver.
                public void close() { transmitters.remove(this); }
            };
            transmitters.add(transmitter);
            return transmitter;
        }
    }
}
