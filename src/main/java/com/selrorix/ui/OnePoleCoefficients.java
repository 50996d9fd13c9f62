/*
 * Derives coefficients from lastOutput and gainDb, all scaled by 1 / (1 + lastOutput); b1 mirrors
 * b0 and a1 is zero. With lastOutput 1: a0val 0.5, b0 0.5, b1 -0.5, a2 0.
 */
package com.selrorix.ui;

public final class OnePoleCoefficients extends BiquadFilter2 {

    @Override
    public void computeCoefficients() {
        double a0val;

        a0val = 1.0 / (1.0 + lastOutput);

        b0 = lastOutput * a0val;

        a0 = -2 * gainDb * a0val;

        a1 = 0.0;

        b1 = -b0;

        a2 = (1.0 - lastOutput) * a0val;

    }

}
