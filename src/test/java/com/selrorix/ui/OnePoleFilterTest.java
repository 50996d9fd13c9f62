/*
 * Checks OnePoleFilter as a first-order all-pass stage by feeding it one impulse or a short sample
 * sequence and comparing each output with a closed form. A NaN coefficient turns the stage into a
 * plain one-sample delay.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OnePoleFilterTest {

    @Test
    void allPassStageKeepsTheEnergyOfAnImpulse() {
        OnePoleFilter stage = new OnePoleFilter();
        stage.setCoefficient(0.25f);
        // With coefficient 0.25, g = 0.75 / 1.25 = 0.6, so the impulse response starts -0.6, 0.64,
        // 0.384, …
        double g = (1 - 0.25) / (1 + 0.25);

        double energy = 0;
        for (int n = 0; n < 400; n++) {
            float y = stage.process(n == 0 ? 1f : 0f);
            // h[0] = -g, h[n] = (1 - g^2) g^(n-1)
            double expected = n == 0 ? -g : (1 - g * g) * Math.pow(g, n - 1);
            assertEquals(expected, y, 1e-6);
            energy += y * y;
        }
        // The sum is g² + (1 - g²)² / (1 - g²) = 1. After 400 samples the missing tail, 0.6 to the
        // power 800, is far below the tolerance.
        assertEquals(1.0, energy, 1e-5);
    }

    @Test
    void undefinedCoefficientLeavesAPlainOneSampleDelay() {
        OnePoleFilter stage = new OnePoleFilter();
        // Each output is then the input of the call before, starting from 0.
        stage.setCoefficient(Float.NaN);

        assertEquals(0f, stage.process(0.7f));
        assertEquals(0.7f, stage.process(-0.2f));
        assertEquals(-0.2f, stage.process(0f));
    }
}
