package com.selrorix.ui;

// The identity biquad: the signal passes through unchanged whatever the settings.
public final class PlainFilter extends BiquadFilter2 {

    @Override
    public void computeCoefficients() {
        this.b0 = 1.0;
        this.a1 = 0.0;
        this.b1 = 0.0;
        this.a0 = 0.0;
        this.a2 = 0.0;
    }
}
