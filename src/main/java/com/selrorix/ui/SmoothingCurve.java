/*
 * Maps v through MathUtils.powerCurve, with one argument set to 200 times the ToneShaper's
 * release, which is read fresh on each call.
 */
package com.selrorix.ui;

public final class SmoothingCurve implements Curve {
    public final ToneShaper tone;

    @Override
    public float apply(final float v) {
        return MathUtils.powerCurve(1.0f, 200.0f * this.tone.release, 0.0f, 1.0f, v, 4.0f);
    }

    public SmoothingCurve(final ToneShaper resonance) {
        this.tone = resonance;
    }
}
