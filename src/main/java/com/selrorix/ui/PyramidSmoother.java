/*
 * Builds a seven-level averaging pyramid over an input waveform in the constructor and exposes
 * each level as a public array. level1 averages each group of four input samples. Each later level
 * averages neighbouring pairs from the level before it, so every level is half as long as the
 * previous one, rounded down. Levels two to seven are then smoothed in place, with each value
 * limited against its already smoothed predecessor.
 */
package com.selrorix.ui;

import static com.selrorix.ui.MathUtils.limitDeltaFloat;

final public class PyramidSmoother {
    public PyramidSmoother(final WaveTableBank bank, int cycleLength, float smoothThreshold, float[] input) {
        this.bank = bank;
        this.smoothLimit = smoothThreshold;
        this.input = input;
        // level1 gets input.length/4 entries, rounded down. For 1024 samples the seven levels hold
        // 256, 128, 64, 32, 16, 8 and 4 values.
        this.level1 = new float[input.length / 2 / 2];
        int i = 0;
        while (i < level1.length) {
            if (input.length >= i * 4 + 4) {
                // Example: samples 0.2, 0.4, 0.6 and 0.8 at positions 4i to 4i+3 give level1[i] =
                // 0.5.
                level1[i] = (input[i * 4] + input[i * 4 + 1] + input[i * 4 + 2] + input[i * 4 + 3]) / 4;
            } else if (input.length >= i * 4 + 3) {
                level1[i] = (input[i * 4] + input[i * 4 + 1] + input[i * 4 + 2] + input[0]) / 4;
            } else if (input.length >= i * 4 + 2) {
                level1[i] = (input[i * 4] + input[i * 4 + 1] + input[0] + input[1]) / 4;
            } else {
                level1[i] = (input[i * 4] + input[0] + input[1] + input[2]) / 4;
            }
            i++;
        }
        this.level2 = new float[level1.length / 2];
        i = 0;
        while (i < level2.length) {
            if (level1.length >= i * 2 + 2) {
                // Each entry is the mean of entries 2i and 2i+1 of the level below, so level2[0]
                // averages the first eight input samples.
                level2[i] = (level1[i * 2] + level1[i * 2 + 1]) / 2;
            } else {
                level2[i] = (level1[i * 2] + level1[0]) / 2;
            }
            i++;
        }
        this.level3 = new float[level2.length / 2];
        i = 0;
        while (i < level3.length) {
            if (level1.length >= i * 2 + 2) {
                level3[i] = (level2[i * 2] + level2[i * 2 + 1]) / 2;
            } else {
                level3[i] = (level2[i * 2] + level2[0]) / 2;
            }
            i++;
        }
        this.level4 = new float[level3.length / 2];
        i = 0;
        while (i < level4.length) {
            if (level1.length >= i * 2 + 2) {
                level4[i] = (level3[i * 2] + level3[i * 2 + 1]) / 2;
            } else {
                level4[i] = (level3[i * 2] + level3[0]) / 2;
            }
            i++;
        }
        this.level5 = new float[level4.length / 2];
        i = 0;
        while (i < level5.length) {
            if (level1.length >= i * 2 + 2) {
                level5[i] = (level4[i * 2] + level4[i * 2 + 1]) / 2;
            } else {
                level5[i] = (level4[i * 2] + level4[0]) / 2;
            }
            i++;
        }
        this.level6 = new float[level5.length / 2];
        i = 0;
        while (i < level6.length) {
            if (level1.length >= i * 2 + 2) {
                level6[i] = (level5[i * 2] + level5[i * 2 + 1]) / 2;
            } else {
                level6[i] = (level5[i * 2] + level5[0]) / 2;
            }
            i++;
        }
        this.level7 = new float[level6.length / 2];
        i = 0;
        while (i < level7.length) {
            if (level1.length >= i * 2 + 2) {
                level7[i] = (level6[i * 2] + level6[i * 2 + 1]) / 2;
            } else {
                level7[i] = (level6[i * 2] + level6[0]) / 2;
            }
            i++;
        }
        // The smoothing pass uses a fixed limit of 0.66, while smoothLimit keeps the value the
        // caller passed in.
        smoothThreshold = 0.66f;
        // level1 stays unsmoothed. Every listed level needs at least one entry, because level[0]
        // is read first, so the input must hold at least 256 samples.
        for (float[] level : new float[][]{level2, level3, level4, level5, level6, level7}) {
            i = 1;
            float lastValue = level[0];
            while (i < level.length) {
                // Each value after the first becomes limitDeltaFloat(previous result, current
                // value, 0.66). Each change is therefore measured against the already adjusted
                // neighbour, not the original one.
                lastValue = limitDeltaFloat(lastValue, level[i], smoothThreshold);
                level[i] = lastValue;
                i++;
            }
        }

        this.order = cycleLength;

    }

    public final float[] level1;
    public final float[] level2;
    public final float[] level3;
    public final float[] level4;
    public final float[] level5;
    public final float[] level6;
    public final float[] level7;
    public final float[] input;
    public float smoothLimit;
    public final WaveTableBank bank;
    public int order;

}
