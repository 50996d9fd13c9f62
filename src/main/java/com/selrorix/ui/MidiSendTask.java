/*
 * Task that sends one MIDI message to the receiver of the output's current device, using timestamp
 * -1, which javax.sound.midi treats as no timestamp.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;

public final class MidiSendTask extends RunnableTask {
  public final MidiMessage message;
  public final MidiOutput output;

  @Override
  public void execute() throws Exception {
    // Nothing is sent if the device has no receiver.
    if (((MidiDevice) this.output.midiDeviceProp.get()).getReceiver() != null) {
      ((MidiDevice) this.output.midiDeviceProp.get()).getReceiver().send(this.message, -1L);
    }

  }

  public MidiSendTask(MidiOutput output, MidiMessage message) {
    this.output = output;
    this.message = message;
  }
}
