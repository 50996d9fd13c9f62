package com.selrorix.ui;

/**
 * Curve that falls linearly from 1 to 0.35 over [0..1].
 */
public final class DimCurve implements SignalTransform {
    @Override
    public float apply(float x) {
        x = MathUtils.clampFloat(x, 0f, 1f);
        return 1f - x * 0.65f;
    }
}
