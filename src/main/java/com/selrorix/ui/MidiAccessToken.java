package com.selrorix.ui;

// Marks the constructor of a MIDI message that other classes may call.
public final class MidiAccessToken {
}
