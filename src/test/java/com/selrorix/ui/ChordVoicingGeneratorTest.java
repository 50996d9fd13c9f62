package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChordVoicingGeneratorTest {

    private static ScoreRow find(ScaleDefinition scale, Integer... pitches) {
        List<ScoreRow> rows = (List<ScoreRow>) ChordVoicingGenerator.getInstance().voicingsByChord.get(scale);
        for (ScoreRow row : rows) {
            if (Arrays.equals(row.values, pitches)) {
                return row;
            }
        }
        return null;
    }

    private static ScaleDefinition majorScaleOn(int root) {
        return ScaleRegistry.getInstance().scalesByIndex.get(root).get(0);
    }

    @Test
    void everyTemplateIsPlacedOnFifteenRoots() {
        // 20 chord templates, roots from seven below to seven above
        assertEquals(300, ChordVoicingGenerator.getInstance().voicings.size());
    }

    @Test
    void onlyChordsWhoseNotesAreInTheScaleAreKept() {
        ScaleDefinition cMajor = majorScaleOn(0);
        ScoreRow cTriad = find(cMajor, 60, 64, 67);
        assertNotNull(cTriad);
        assertEquals(60, cTriad.count);
        assertNotNull(find(cMajor, 62, 65, 69));
        assertNull(find(cMajor, 60, 63, 67));
        assertNull(find(cMajor, 62, 66, 69));
    }

    @Test
    void scaleNotesAboveTheOctaveStillMatch() {
        // D major keeps C sharp as 13: the A major triad below middle C must be found through it
        ScaleDefinition dMajor = majorScaleOn(2);
        ScoreRow aTriad = find(dMajor, 57, 61, 64);
        assertNotNull(aTriad);
        assertEquals(57, aTriad.count);
        assertNotNull(find(dMajor, 62, 66, 69));
        assertNull(find(dMajor, 60, 64, 67));
    }
}
