/*
 * Checks WaveTableInterpolator's static helpers on small arrays: linear interpolation from left
 * and right tables into two outputs, position advancing with an end flag on a FlagState, and
 * zeroing of leading frames.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WaveTableInterpolatorTest {

    @Test
    void interpolatesBetweenNeighboursAndSilencesOutsideTheTable() {
        float[] waveL = {0.0f, 1.0f, -1.0f, 0.5f};
        float[] waveR = {1.0f, 0.0f, 0.25f, -0.5f};
        // 4.0 lies at the table length and -0.1 lies before it; both are expected to come out as
        // silence.
        double[] pos = {0.0, 0.5, 2.25, 3.5, 4.0, -0.1};
        float[] outL = new float[pos.length];
        float[] outR = new float[pos.length];

        WaveTableInterpolator.interpolateStereo(0, pos.length, 4, pos, outL, outR, waveL, waveR);

        // 2.25: 0.75 of table[2] + 0.25 of table[3]; 3.5 has no right neighbour and holds table[3]
        assertArrayEquals(new float[] {0.0f, 0.5f, -0.625f, 0.5f, 0.0f, 0.0f}, outL, 1e-6f);
        // For the right table, 0.5 gives half of 1 plus half of 0, which is 0.5, and 2.25 gives
        // 0.75 × 0.25 + 0.25 × (-0.5), which is 0.0625.
        assertArrayEquals(new float[] {1.0f, 0.5f, 0.0625f, -0.5f, 0.0f, 0.0f}, outR, 1e-6f);
    }

    @Test
    void benchmarkBlockReadsTheTableAtNineTenthsSpeed() {
        // the self-test's block: positions i * 0.9 over a 2048-frame table, no length limit
        float[] wave = new float[1 << 11];
        for (int i = 0; i < wave.length; i++) {
            wave[i] = i;
        }
        double[] pos = new double[1 << 10];
        for (int i = 0; i < pos.length; i++) {
            pos[i] = i * 0.9d;
        }
        float[] outL = new float[pos.length];
        float[] outR = new float[pos.length];

        // The largest position, 1023 × 0.9 = 920.7, lies well inside the 2048-frame table, so
        // every frame is interpolated.
        WaveTableInterpolator.interpolateStereo(0, pos.length, Integer.MAX_VALUE, pos, outL, outR, wave, wave);

        // a linear ramp read back through linear interpolation gives the position itself
        for (int i = 0; i < pos.length; i++) {
            // The 1e-3 tolerance covers float rounding of values up to about 920.
            assertEquals(pos[i], outL[i], 1e-3);
            assertEquals(outL[i], outR[i]);
        }
    }

    @Test
    void advancingPastTheEndFlagsTheState() {
        double[] positions = new double[4];
        FlagState state = new FlagState();

        // Starting at 1.0 with step 0.75, the frames read 1, 1.75, 2.5 and 3.25. The level then
        // holds the next position, 4.0, which is short of the end at 10, so the state stays
        // inactive.
        WaveTableInterpolator.advancePositions(0, 4, positions, 1.0, 0.75, 10, state);
        assertArrayEquals(new double[] {1.0, 1.75, 2.5, 3.25}, positions, 1e-12);
        assertEquals(4.0, state.level, 1e-12);
        assertFalse(state.active);

        // Starting at 9.0 the positions run 9, 9.75, 10.5 and 11.25, passing 10, so the state
        // turns active and the level becomes 12.0.
        WaveTableInterpolator.advancePositions(0, 4, positions, 9.0, 0.75, 10, state);
        assertTrue(state.active);
        assertEquals(12.0, state.level, 1e-12);
    }

    @Test
    void clearLeadingZeroesOnlyTheOffsetFrames() {
        float[] l = {1, 1, 1, 1};
        float[] r = {2, 2, 2, 2};

        // Zeroes the first 2 of the 4 frames in both channels.
        WaveTableInterpolator.clearLeading(l, r, 2, 4);

        assertArrayEquals(new float[] {0, 0, 1, 1}, l);
        assertArrayEquals(new float[] {0, 0, 2, 2}, r);
    }
}
