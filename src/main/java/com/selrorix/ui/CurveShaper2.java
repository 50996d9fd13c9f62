/*
 * Reduces a value by ratio, weighted by how far upSlope lies from 0.503937. Above that point the
 * cut grows as ratio falls, and below it the cut grows as ratio rises. The result is clamped to
 * 0..1 and raised to 1.64.
 */
package com.selrorix.ui;

public final class CurveShaper2
implements Combiner {
    public final UnisonVoice source;
    public final float upSlope;

    public CurveShaper2(UnisonVoice curve, float balance) {
        this.source = curve;
        this.upSlope = balance;
    }

    @Override
    public float combine(float value, float ratio) {
        if (this.upSlope > 0.503937f) {
            value -= value * ((this.upSlope - 0.503937f) * 2.0f) * (1.0f - ratio);
        } else if (this.upSlope < 0.503937f) {
            value -= value * ((this.upSlope - 0.503937f) * -2.0f) * ratio;
        }
        value = MathUtils.clampFloat(value, 0.0f, 1.0f);
        return MathUtils.powFloat(value, 1.64f);
    }
}
