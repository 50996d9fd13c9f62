/*
 * Clamps the input to 0..1, so out-of-range inputs act as 0 or 1, then maps it through
 * AudioMath.powerLerpFloat with fixed arguments 0, 4, 1 and 2.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AudioMath;

public final class CurveMapper3 implements SignalTransform {

    @Override
    public float apply(float v) {
        v = MathUtils.clampFloat(v, 0, 1);
        return AudioMath.powerLerpFloat(0, 4, 1, v, 2);
    }

}
