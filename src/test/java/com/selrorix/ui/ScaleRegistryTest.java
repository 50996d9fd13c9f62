/*
 * Checks the scale table ScaleRegistry builds: every scale transposed to each of 12 roots, each
 * kept by root and position and by a numeric key, with its notes spread over eleven octaves.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScaleRegistryTest {

    @Test
    void everyScaleIsTransposedToEveryRoot() {
        ScaleRegistry registry = ScaleRegistry.getInstance();
        // The twelve roots are the outer index.
        assertEquals(12, registry.scalesByIndex.size());
        assertEquals(16, registry.scalesByIndex.get(11).size());

        // Root 4, fourth scale.
        ScaleDefinition ePentatonic = registry.scalesByIndex.get(4).get(3);
        // The key 40003 stands for root 4 and scale 3.
        assertEquals(40003, ePentatonic.index);
        assertEquals(4, ePentatonic.offset);
        // The pentatonic steps 0, 2, 4, 7, 9 each shifted up by 4.
        assertArrayEquals(new int[] {4, 6, 8, 11, 13}, ePentatonic.intervals);
        assertSame(ePentatonic, registry.scaleByKey.get(40003));
    }

    @Test
    void scaleNotesRepeatOverElevenOctaves() {
        ScaleDefinition dMajor = ScaleRegistry.getInstance().scalesByIndex.get(2).get(0);
        List notes = dMajor.notes;
        // Seven notes in each of eleven octaves gives 77.
        assertEquals(77, notes.size());
        assertEquals(List.of(2, 4, 6, 7, 9, 11, 13, 14, 16), notes.subList(0, 9));
        // Index 76 is the seventh note, 13, in the eleventh octave: 13 + 10 × 12 = 133.
        assertEquals(133, notes.get(76));
    }
}
