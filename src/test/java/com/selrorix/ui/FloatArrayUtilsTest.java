/*
 * Tests the FloatArrayUtils block operations that mix, scale by constant or per-sample gains, and
 * check for silence.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class FloatArrayUtilsTest {

    @Test
    void assignSumMixesAnyNumberOfSourcesOverTheDestination() {
        float[] a = {1, 2, 3};
        float[] b = {10, 20, 30};
        float[] c = {100, 200, 300};
        float[] dest = {-9, -9, -9};

        // A single source overwrites the -9 values instead of adding to them, so assignSum always
        // starts from zero.
        FloatArrayUtils.assignSum(dest, a);
        assertArrayEquals(a, dest);
        FloatArrayUtils.assignSum(dest, a, b);
        assertArrayEquals(new float[] {11, 22, 33}, dest);
        FloatArrayUtils.assignSum(dest, a, b, c);
        assertArrayEquals(new float[] {111, 222, 333}, dest);
    }

    @Test
    void addScaledMatricesAccumulatesEachInputTimesTheGain() {
        float[][] result = {{1, 1}, {2, 2}};
        float[][] x = {{1, 2}, {3, 4}};
        float[][] y = {{10, 20}, {30, 40}};

        // Each cell becomes result + 0.5 × (x + y); for example, 1 + 0.5 × (1 + 10) = 6.5 and 2 +
        // 0.5 × (4 + 40) = 24.
        FloatArrayUtils.addScaledMatrices(result, 0.5f, x, y);

        assertArrayEquals(new float[] {6.5f, 12f}, result[0]);
        assertArrayEquals(new float[] {18.5f, 24f}, result[1]);
    }

    @Test
    void scaleToPairCopiesMutesOrScalesIntoBothChannels() {
        float[] src = {0.5f, -1f};
        float[][] pair = new float[2][2];

        // A gain of 1 copies the source, a gain of 0 writes zeros, and any other gain scales; both
        // rows of the pair receive the result.
        FloatArrayUtils.scaleToPair(src, 1f, pair);
        assertArrayEquals(src, pair[1]);
        FloatArrayUtils.scaleToPair(src, 0f, pair);
        assertArrayEquals(new float[] {0, 0}, pair[0]);
        FloatArrayUtils.scaleToPair(src, 2f, pair);
        assertArrayEquals(new float[] {1f, -2f}, pair[0]);
        assertArrayEquals(new float[] {1f, -2f}, pair[1]);
    }

    @Test
    void gainSignalScalesStereoBlocksAndNeverInvertsThem() {
        float[][] constant = {{1, 2, 3, 4}, {4, 3, 2, 1}};
        // A constant signal scales every sample of both rows by the same 0.5.
        FloatArrayUtils.scaleMatrixBySignal(constant, new Signal(0.5f));
        assertArrayEquals(new float[] {0.5f, 1f, 1.5f, 2f}, constant[0]);
        assertArrayEquals(new float[] {2f, 1.5f, 1f, 0.5f}, constant[1]);

        // a moving gain is read once per four frames; negative gains mute
        float[][] moving = {{1, 1, 1, 1, 1, 1, 1, 1}, {2, 2, 2, 2, 2, 2, 2, 2}};
        // Only frames 0 and 4 are read, giving gains 3 and -1; the first four frames are
        // multiplied by 3, and the next four are muted because the gain is negative.
        FloatArrayUtils.scaleMatrixBySignal(moving, new Signal(new float[] {3, 9, 9, 9, -1, 9, 9, 9}));
        assertArrayEquals(new float[] {3, 3, 3, 3, 0, 0, 0, 0}, moving[0]);
        assertArrayEquals(new float[] {6, 6, 6, 6, 0, 0, 0, 0}, moving[1]);
    }

    @Test
    void gainSignalScalesAMonoBlockOnce() {
        float[][] mono = {{1, 2, 3, 4}};
        // A matrix with one row is scaled like a stereo one, and each sample is multiplied by the
        // gain only once.
        FloatArrayUtils.scaleMatrixBySignal(mono, new Signal(0.5f));
        assertArrayEquals(new float[] {0.5f, 1f, 1.5f, 2f}, mono[0]);
    }

    @Test
    void silenceChecksCountNegativeSamplesAsSound() {
        float[] low = {-0.5f, -0.5f, -0.5f, -0.5f};
        // With arguments 4 and 1, a block of four -0.5 samples is not reported as silent, either
        // as a single row or as two rows.
        assertFalse(FloatArrayUtils.allBelowTolerance(low, 4, 1));
        assertFalse(FloatArrayUtils.allBelowToleranceRows(new float[][] {low, low}, 4, 1));
    }

    @Test
    void scaleBySignalsFoldsConstantGainsAndAppliesMovingOnes() {
        float[] dest = {1, 1, 1};

        // The constant factors fold to 2 × 0.5 × 3 = 3, and the moving signal is applied per
        // sample: 1 × 3 = 3, -3 is muted to 0, and 4 × 3 = 12.
        FloatArrayUtils.scaleBySignals(dest, 2f, new Signal(0.5f), new Signal(new float[] {1, -3, 4}), new Signal(3f));

        assertArrayEquals(new float[] {3, 0, 12}, dest);
    }
}
