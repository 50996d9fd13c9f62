/*
 * Clamps input to [0,1] and maps it through four linear segments with slopes 2, 6, 8 and 16, which
 * join at 0.5, 2 and 4 and reach 8 at x = 1.
 */
package com.selrorix.ui;

/**
 * Piecewise linear curve over the quarters of [0..1].
 */
public final class PiecewiseCurve implements SignalTransform {
    @Override
    public float apply(float x) {
        x = MathUtils.clampFloat(x, 0f, 1f);
        if (x <= 0.25f) {
            return x * 2f;
        }
        if (x <= 0.5f) {
            return 0.5f + (x - 0.25f) * 6f;
        }
        if (x <= 0.75f) {
            return 2f + (x - 0.5f) * 8f;
        }
        return 4f + (x - 0.75f) * 16f;
    }
}
