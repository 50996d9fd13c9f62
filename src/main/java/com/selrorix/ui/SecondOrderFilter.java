/*
 * Fills biquad coefficients from the cosine held in gainDb and the sin/(2q) term held in
 * lastOutput, each divided by (1 + lastOutput).
 */
package com.selrorix.ui;

public final class SecondOrderFilter extends BiquadFilter2
{
    public double b0Half;
    public double normalizer;
    public double onePlusCos;

    
    @Override
    public void computeCoefficients() {
        this.normalizer = 1.0 / (1.0 + this.lastOutput);
        this.onePlusCos = 1.0 + this.gainDb;
        this.b0Half = this.onePlusCos * 0.5 * this.normalizer;
        this.b0 = this.b0Half;
        this.a1 = -this.onePlusCos * this.normalizer;
        this.b1 = this.b0Half;
        this.a0 = -2.0 * this.gainDb * this.normalizer;
        // Overwrites the sine that setFrequency left in a2, so this must run after setFrequency.
        this.a2 = (1.0 - this.lastOutput) * this.normalizer;
    }

}
