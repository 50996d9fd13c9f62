/*
 * MIDI message over a raw byte array; cloning builds a new message from its current data.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiMessage;

public final class RawMidiMessage extends MidiMessage {
	public RawMidiMessage(final byte[] data) {
		super(data);
	}

	@Override
	public Object clone() {
		return new RawMidiMessage(data);
	}
}
