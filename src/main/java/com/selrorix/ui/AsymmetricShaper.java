/*
 * Reduces a value by how far ratio lies from 0.503937, using upSlope above that point and
 * downSlope below it. It then clamps the result to 0..1 and raises it to the power 1.64.
 */
package com.selrorix.ui;

public final class AsymmetricShaper
implements Combiner {
    public final SynthPanel curve;
    public final float upSlope;
    public final float downSlope;
    public final UnisonVoice source;

    public AsymmetricShaper(UnisonVoice unisonVoice, SynthPanel wavePanel, float balance, float direction) {
        this.source = unisonVoice;
        this.curve = wavePanel;
        this.upSlope = balance;
        this.downSlope = direction;
    }

    @Override
    public float combine(float value, float ratio) {
        float f2 = ratio;
        // For ratio 1.0, f2 is about 0.992, so with upSlope 1.0 a value of 0.5 drops to about
        // 0.004 before clamping. At exactly 0.503937 neither branch runs.
        if (f2 > 0.503937f) {
            f2 = (f2 - 0.503937f) * 2.0f;
            value = value - value * f2 * this.upSlope;
        } else if (f2 < 0.503937f) {
            f2 = (f2 - 0.503937f) * -2.0f;
            value = value - value * f2 * this.downSlope;
        }
        value = MathUtils.clampFloat(value, 0.0f, 1.0f);
        return MathUtils.powFloat(value, 1.64f);
    }
}
