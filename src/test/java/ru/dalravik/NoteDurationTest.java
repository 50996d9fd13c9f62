/*
 * Checks the length that NoteDuration takes for a note code from one update at 48 kHz and 120
 * beats a minute, and that the first update fixes it.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class NoteDurationTest {

    // a block at 48 kHz and 120 beats a minute: one beat is 24000 frames
    private static TimeContext at(float tempo) {
        return new TimeContext(0L, 256, 48000f, tempo, false, 0L, 0, null);
    }

    private static int length(int code) {
        NoteDuration note = new NoteDuration(null, 0L, code);
        note.update(at(120f));
        return note.length;
    }

    @Test
    void notesFromSixtyPickBeatFractions() {
        // With a 24000-frame beat, 60 gives two beats, 61 gives one and a half, 63 gives one, 66
        // gives 9000 (3/8 of a beat) and 72 gives 1500 (1/16).
        assertEquals(48000, length(60));
        assertEquals(36000, length(61));
        assertEquals(24000, length(63));
        assertEquals(9000, length(66));
        assertEquals(1500, length(72));
    }

    @Test
    void otherNotesGetTheFixedLength() {
        NoteDuration note = new NoteDuration(null, 0L, 73);
        note.update(at(120f));
        // Code 73 gets 10000 frames whatever the tempo, and no buffers are made.
        assertEquals(10000, note.length);
        assertNull(note.buffers);
    }

    @Test
    void theLengthIsTakenOnceAtTheFirstBlock() {
        NoteDuration note = new NoteDuration(null, 0L, 63);
        note.update(at(120f));
        // At 60 beats a minute, code 63 would give 48000, but the length kept from the first block
        // stays 24000.
        note.update(at(60f));
        assertEquals(24000, note.length);
        assertEquals(2, note.buffers.length);
    }
}
