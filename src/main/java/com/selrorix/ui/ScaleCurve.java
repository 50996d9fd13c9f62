/*
 * Clamps time to the range 0 to 1, then returns 1 plus MathUtils.scaledPow(time, 5, 4).
 */
package com.selrorix.ui;

public final class ScaleCurve implements SignalTransform {
    @Override
    public float apply(float time) {
        time = MathUtils.clampFloat(time, 0.f, 1.f);
        return 1 + MathUtils.scaledPow(time, 5.f, 4f);
    }
}
