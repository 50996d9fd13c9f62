/*
 * Sends one MIDI message to a device's receiver as a task, unless the shared
 * AbstractMidiReceiver.ignoreMessages flag is set.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;

public final class MidiSendTask2 extends RunnableTask {
    public final MidiDevice device;
    public final MidiMessage message;

    public MidiSendTask2(MidiDevice device, MidiMessage message) {
        this.device = device;
        this.message = message;
    }

    @Override
    public void execute() throws Exception {
        if (AbstractMidiReceiver.ignoreMessages) return;
        if (device.getReceiver() != null) {
            // A timestamp of -1 tells javax.sound.midi not to time-stamp the message, and
            // exceptions from getReceiver propagate out of execute.
            device.getReceiver().send(message, -1L);
        }
    }
}
