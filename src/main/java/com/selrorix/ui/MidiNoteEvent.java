/*
 * Holds one MIDI note with its value, active flag and timestamp, and turns it into a
 * javax.sound.midi ShortMessage or its raw bytes; active events become note-on (0x90) and inactive
 * ones note-off (0x80), combined with a channel the caller passes in.
 */
package com.selrorix.ui;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

public final class MidiNoteEvent {
    public int channel = 0;
    public int note;
    public long timestamp = 0L;
    public int value;
    public boolean active;

    public int getValue() {
        return value;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Uses the channel argument rather than the channel field and shifts the note by transpose;
     * the ShortMessage constructor throws InvalidMidiDataException when a data byte ends up
     * outside its range.
     */
    public ShortMessage toMessage(int transpose, int channel) throws InvalidMidiDataException {
        // note-on while active, note-off otherwise
        int command = isActive() ? 0x90 : 0x80;
        return new ShortMessage((byte) (command | channel), (byte) (getNote() + transpose), (byte) getValue());
    }

    public void setNote(int note) {
        this.note = note;
    }

    /**
     * Keeps value and flag consistent: (60, 0, true) becomes inactive with value 0, and (60, 100,
     * false) is stored with value 0. The setters do not reapply this rule.
     */
    public MidiNoteEvent(int note, int value, boolean active) {
        this.note = note;
        if (value == 0) active = false;
        if (!active) value = 0;
        this.active = active;
        this.value = value;
    }

    /**
     * Builds the same message without transpose; on InvalidMidiDataException the trace is printed
     * and null is returned.
     */
    public byte[] getBytes(int channel) {
        int command = isActive() ? 0x90 : 0x80;
        try {
            return new ShortMessage((byte) (command | channel), (byte) getNote(), (byte) getValue()).getMessage();
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isActive() {
        return active;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public MidiNoteEvent(int note, int value, boolean active, long timestamp) {
        this(note, value, active);
        this.timestamp = timestamp;
    }

    /**
     * Returns the note number, as getTag also does in boxed form.
     */
    public int getTick() {
        return note;
    }

    public boolean isNoteOn() {
        return isActive();
    }

    public Integer getTag() {
        return note;
    }

    public int getNote() {
        return note;
    }
}
