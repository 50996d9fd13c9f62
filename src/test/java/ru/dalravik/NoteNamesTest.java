/*
 * Checks NoteNames.isBlackKey against the pitch classes of sample notes across several octaves.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoteNamesTest {

    @Test
    void blackKeysAreTheSharpsInEveryOctave() {
        // Each of these numbers modulo 12 is 1, 3, 6, 8 or 10; for example, 61 gives 1 and 118
        // gives 10.
        for (int note : new int[] {1, 3, 6, 8, 10, 61, 70, 118}) {
            assertTrue(NoteNames.isBlackKey(note), "note " + note);
        }
        for (int note : new int[] {0, 2, 4, 5, 7, 9, 11, 60, 64, 71, 127}) {
            assertFalse(NoteNames.isBlackKey(note), "note " + note);
        }
    }
}
