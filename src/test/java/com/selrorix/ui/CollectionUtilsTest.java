/*
 * Tests the CollectionUtils helpers for octave transposition of chords, voicing distance, syncing
 * list contents, set comparison, random trimming and cyclic lookup of the previous element.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CollectionUtilsTest {

    @Test
    void transposingUpMovesTheLowestNotesAnOctaveUp() {
        List<Integer> chord = new ArrayList<>(List.of(60, 64, 67));
        // With a count of 2, the two lowest notes, 60 and 64, each move up 12 to 72 and 76, and 67
        // stays in place.
        CollectionUtils.transposeByOctaves(chord, 2);
        assertEquals(Set.of(67, 72, 76), new HashSet<>(chord));
    }

    @Test
    void transposingDownMovesTheHighestNoteAnOctaveDown() {
        List<Integer> chord = new ArrayList<>(List.of(60, 64, 67));
        // With a count of -1, only the highest note, 67, moves down 12 to 55.
        CollectionUtils.transposeByOctaves(chord, -1);
        assertEquals(Set.of(55, 60, 64), new HashSet<>(chord));
    }

    @Test
    void voicingDistanceSumsAbsoluteOffsets() {
        // |0 − 3| + |4 − 3| + |7 − 3| = 3 + 1 + 4 = 8.
        assertEquals(8, CollectionUtils.sumAbsDiff(List.of(0, 4, 7), 3));
    }

    @Test
    void syncContentsMakesTheFirstHoldTheSecondsElements() {
        List<String> devices = new ArrayList<>(List.of("a", "b", "c"));
        // The result is also compared by order, so "a" must be removed and "d" added after "b" and
        // "c".
        CollectionUtils.syncContents(devices, List.of("b", "c", "d"));
        assertEquals(List.of("b", "c", "d"), devices);
    }

    @Test
    void sameElementsComparesContentNotOrder() {
        // A HashSet and an immutable Set with the same elements in a different order must compare
        // as equal.
        assertTrue(CollectionUtils.sameElements(new HashSet<>(List.of(1, 2, 3)), Set.of(3, 2, 1)));
        assertFalse(CollectionUtils.sameElements(Set.of(1, 2, 3), Set.of(1, 2, 4)));
        assertFalse(CollectionUtils.sameElements(Set.of(1, 2), Set.of(1, 2, 3)));
    }

    @Test
    void trimRandomlyKeepsTheExceptions() {
        Set<Integer> notes = new HashSet<>(List.of(1, 2, 3, 4, 5, 6));
        // The trimmed set keeps exactly two elements, and they are the listed exceptions 3 and 5,
        // so the random choice cannot affect the result here.
        CollectionUtils.trimRandomly(2, notes, 3, 5);
        assertEquals(Set.of(3, 5), notes);
    }

    @Test
    void elementBeforeTheFirstWrapsToTheLast() {
        // Searching before "a" wraps around to "c", and a list of one element returns that same
        // element.
        assertEquals("b", CollectionUtils.elementBefore(List.of("a", "b", "c"), "c"));
        assertEquals("c", CollectionUtils.elementBefore(List.of("a", "b", "c"), "a"));
        assertEquals("a", CollectionUtils.elementBefore(List.of("a"), "a"));
    }
}
