/*
 * Checks how ScaleNote.resolve turns a note into a MIDI key from a list of held keys and a scale's
 * notes, and how notes compare. A plain note passes through, an INDEX note picks from the held
 * keys, and a SCALE note counts scale steps from the first key.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScaleNoteTest {

    private static final List<Integer> KEYS = List.of(60, 64, 67);

    private static List cMajorNotes() {
        // Root 0, first scale of the registry, whose notes run 0, 2, 4, 5, 7, 9, 11 and on up.
        return ScaleRegistry.getInstance().scalesByIndex.get(0).get(0).notes;
    }

    @Test
    void aPlainNoteResolvesToItself() {
        // 61 is not in the scale, yet it comes back unchanged.
        assertEquals(61, new ScaleNote(61).resolve(KEYS, cMajorNotes()));
    }

    @Test
    void anIndexPicksAKeyWrappedByTheListAndShiftedByOctaves() {
        // Index 4 past three keys wraps to 64, and the result, 76, lies one octave above it.
        assertEquals(76, new ScaleNote(NoteKind.INDEX, 4, 1).resolve(KEYS, cMajorNotes()));
    }

    @Test
    void aScaleDegreeCountsScaleNotesFromTheFirstKey() {
        // Counting from 0 at key 60 along C major gives 60, 62, 64, so step 2 is 64.
        assertEquals(64, new ScaleNote(NoteKind.SCALE, 2, 0).resolve(KEYS, cMajorNotes()));
        // Step 1 from 60 is 62, and octave 1 adds 12, giving 74.
        assertEquals(74, new ScaleNote(NoteKind.SCALE, 1, 1).resolve(KEYS, cMajorNotes()));
        // From first key 62 the scale runs 62, 64, 65, so step 2 is 65.
        assertEquals(65, new ScaleNote(NoteKind.SCALE, 2, 0).resolve(List.of(62, 65), cMajorNotes()));
    }

    @Test
    void plainNotesIgnoreTheOctaveWhenCompared() {
        ScaleNote a = new ScaleNote(NoteKind.DEGREE, 5, 1);
        ScaleNote b = new ScaleNote(NoteKind.DEGREE, 5, 3);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // INDEX notes differ by octave, and the same number under another kind is not equal
        // either.
        assertNotEquals(new ScaleNote(NoteKind.INDEX, 2, 0), new ScaleNote(NoteKind.INDEX, 2, 1));
        assertNotEquals(new ScaleNote(NoteKind.INDEX, 2, 0), new ScaleNote(NoteKind.SCALE, 2, 0));
        assertEquals(new ScaleNote(), ScaleNote.EMPTY);
    }
}
