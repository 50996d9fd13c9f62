/*
 * Clamps the ratio into 0 to 1 and raises it to the power 0.5 through signedPow.
 */
package com.selrorix.ui;

public final class ClampedCurve implements SignalTransform {
    @Override
    public float apply(float ratio) {
        ratio = MathUtils.clampFloat(ratio, 0.0F, 1.0F);
        return MathUtils.signedPow(ratio, 0.5F);
    }
}
