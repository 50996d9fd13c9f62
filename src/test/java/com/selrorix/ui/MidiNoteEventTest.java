/*
 * Checks how a note event becomes a MIDI message. The transpose offset is added to the note, a
 * zero velocity turns a note-on into a note-off, and a released note reports zero velocity in both
 * its value and its raw bytes.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

class MidiNoteEventTest {

    @Test
    void noteOnCarriesChannelTransposedNoteAndVelocity() throws Exception {
        // The first argument shifts the note, so 60 plus 12 gives 72. The second argument, 3,
        // becomes the channel.
        ShortMessage message = new MidiNoteEvent(60, 100, true).toMessage(12, 3);
        assertEquals(ShortMessage.NOTE_ON, message.getCommand());
        assertEquals(3, message.getChannel());
        assertEquals(72, message.getData1());
        assertEquals(100, message.getData2());
    }

    @Test
    void zeroVelocityMakesANoteOff() throws Exception {
        MidiNoteEvent event = new MidiNoteEvent(64, 0, true);
        assertFalse(event.isNoteOn());
        ShortMessage message = event.toMessage(0, 0);
        assertEquals(ShortMessage.NOTE_OFF, message.getCommand());
        assertEquals(64, message.getData1());
    }

    @Test
    void aReleasedNoteDropsItsVelocity() {
        MidiNoteEvent event = new MidiNoteEvent(48, 90, false, 1234L);
        assertEquals(0, event.getValue());
        // 0x81 is note-off (0x80) combined with channel 1, followed by note 48 and velocity 0, not
        // the 90 given to the constructor.
        assertArrayEquals(new byte[] {(byte) 0x81, 48, 0}, event.getBytes(1));
    }
}
