package com.selrorix.ui;

import static com.selrorix.ui.MathUtils.signedPow;

/**
 * Maps the complement of the input through a 0.75 power and scales it by depth.
 */
public final class CurveMapper implements Curve {
    public final UnisonVoice source;
    public final float depth;

    public CurveMapper(UnisonVoice source, float depth) {
        this.source = source;
        this.depth = depth;
    }

    @Override
    public float apply(float input) {
        return signedPow(1f - input, 0.75f) * depth;
    }
}
