package com.selrorix.ui;

// Second order low pass: the counterpart of SecondOrderFilter, which passes the highs.
public final class LowBandFilter extends BiquadFilter2
{
    @Override
    public void computeCoefficients() {
        // With lastOutput 0.5 and gainDb 0: normalizer 2/3, b0 and b1 1/3, a1 2/3, a2 1/3, a0 0.
        double normalizer = 1.0 / (1.0 + this.lastOutput);
        double oneMinusCos = 1.0 - this.gainDb;
        double b0Half = oneMinusCos * 0.5 * normalizer;
        this.b0 = b0Half;
        this.a1 = oneMinusCos * normalizer;
        this.b1 = b0Half;
        this.a0 = -2.0 * this.gainDb * normalizer;
        this.a2 = (1.0 - this.lastOutput) * normalizer;
    }
}
