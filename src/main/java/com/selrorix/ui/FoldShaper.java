/*
 * Shapes a sample by limiting it with MathUtils.clampFloat to 0 and 0.5, doubling it, and capping
 * the result at 2 with MathUtils.min.
 */
package com.selrorix.ui;

public final class FoldShaper implements SignalTransform {

    @Override
    public float apply(float x) {
        float mapResult = MathUtils.min(MathUtils.clampFloat(x, 0.0f, 0.5f) * 2.0f, 2.0f);
        return mapResult;
    }
}
