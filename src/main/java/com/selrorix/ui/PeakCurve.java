/*
 * Triangle-shaped curve that peaks at depth when ratio is 0.5 and falls to 0 at ratios 0 and 1.
 * The slopes are bent by the exponent 1.25.
 */
package com.selrorix.ui;

public final class PeakCurve implements Curve {
    public PeakCurve(UnisonVoice source, float pow) {
        this.source = source;
        this.depth = pow;
    }

    @Override
    public float apply(float ratio) {
        // Ratio 0.25 gives 1 - |-0.5| = 0.5, and 0.5 to the power 1.25 is about 0.42, which is
        // then multiplied by depth.
        float xx = 1 -  Math.abs( (ratio - 0.5f) * 2);
        float xxx = MathUtils.signedPow( xx, 1.25f );
        float result = depth * xxx;
        return result;
    }

    public final UnisonVoice source;

    public final float depth;
}
