/*
 * A biquad variant that keeps its own resonance, clamped from below to 0.001 in isChanged. It
 * derives its five coefficients from the inherited lastOutput and gainDb and the square root of
 * that resonance.
 */
package com.selrorix.ui;

public final class ResonantFilter3 extends BiquadFilter2 {
    private double resonance;

    @Override
    public void computeCoefficients() {
        // The square root is NaN only for a negative or NaN resonance. In that case the stack dump
        // and the one-second sleep just report it, and the coefficients are still computed from
        // NaN.
        double squaredResonance = Math.sqrt(this.resonance);
        if (Double.isNaN(squaredResonance)) {
            Thread.dumpStack();

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        double scaledCutoff = this.lastOutput * squaredResonance;
        double ra = this.lastOutput / squaredResonance;
        double e = 1.0 / (1.0 + ra);
        double c = -2.0 * this.gainDb * e;
        this.b0 = (1.0 + scaledCutoff) * e;
        this.a1 = c;
        this.b1 = (1.0 - scaledCutoff) * e;
        this.a0 = c;
        this.a2 = (1.0 - ra) * e;
    }

    @Override
    public boolean isChanged(double frequency, double quality, double gain) {
        double resonance = quality;
        if (resonance < 0.001) {
            resonance = 0.001;
        }

        // The base class receives the unclamped quality, while the clamped value is what gets
        // compared and stored. The result is true when either the base check or the resonance
        // changed.
        boolean change = super.isChanged(frequency, quality, gain);
        change |= this.resonance != resonance;
        this.resonance = resonance;
        return change;
    }
}
