/*
 * Renders one held note through a PresetDefaults unit block by block and counts how often the left
 * channel rises through zero, which tracks pitch. The test compares a low note with one an octave
 * higher.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// RenderDemo's loop: one note through the preset synth; a higher note must sound higher.
class RenderDemoTest {

    static double risingCrossings(int note) {
        // Forty blocks of 1024 at 48000 Hz is about 0.85 s of sound.
        PresetDefaults rootUnit = new PresetDefaults(null, new NullEntity());
        float[][] buffer = new float[2][1024];
        rootUnit.sendNote(new MidiNoteEvent(note, 100, true, 1L));
        SettingsHub settings = new SettingsHub();
        int crossings = 0;
        float last = 0;
        for (long position = 0; position < 40 * 1024; position += 1024) {
            rootUnit.processBuffer(buffer, new ru.dalravik.TimeContext(position, 1024, 48000, 120, false, 0, 0, settings));
            for (float value : buffer[0]) {
                // The first ten blocks are not counted, so the note's onset does not skew the
                // count. last carries across blocks, so a crossing at a block edge still counts.
                if (position >= 10 * 1024 && last < 0 && value >= 0) {
                    crossings++;
                }
                last = value;
            }
            // Both channels go back to zero, so each block is rendered from silence.
            FloatArrayUtils.fill(buffer[0], 0);
            FloatArrayUtils.fill(buffer[1], 0);
        }
        return crossings;
    }

    @Test
    void aHigherNoteRendersAHigherTone() {
        double low = risingCrossings(48);
        double high = risingCrossings(60);
        // Notes 48 and 60 are an octave apart, so crossings should about double. The 1.3 factor
        // leaves room for counting error.
        assertTrue(high > low * 1.3, low + " " + high);
    }
}
