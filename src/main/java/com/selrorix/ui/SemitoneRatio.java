/*
 * Returns 2 to the power 3·value, so 1.0 gives 8.0 and 0 gives 1.0.
 */
package com.selrorix.ui;

public final class SemitoneRatio
implements SignalTransform {
    @Override
    public float apply(float value) {
        return (float)Math.pow(2.0, value * 36.0 / 12.0);
    }
}
