/*
 * Clamps the input to 0..1 and passes it to MathUtils.powerLerp with the fixed arguments 0.65,
 * 10.0, 1.0 and 3.0.
 */
package com.selrorix.ui;

public final class CurveMapper2
implements SignalTransform {
    @Override
    public float apply(float value) {
        return (float)MathUtils.powerLerp(0.65, 10.0, 1.0, MathUtils.clampFloat(value, 0.0f, 1.0f), 3.0);
    }
}
