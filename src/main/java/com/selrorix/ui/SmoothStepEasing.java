/*
 * Clamps the input to 0..1, raises it to power 2 and scales by 0.85, so 0.5 maps to 0.2125.
 */
package com.selrorix.ui;

public final class SmoothStepEasing implements SignalTransform {
    @Override
    public float apply(final float position) {
        float value = position;
        value = MathUtils.clampFloat(value, 0.0f, 1.0f);
        value = MathUtils.signedPow(value, 2.0f) * 0.85f;

        return value;
    }
}
