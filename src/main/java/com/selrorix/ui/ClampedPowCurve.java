/*
 * Maps an input onto a squared curve after first bounding it to 0..1.
 */
package com.selrorix.ui;

public final class ClampedPowCurve
                implements SignalTransform
{

    @Override
    public float apply(float f)
    {
    	// Clamping first means signedPow only ever sees 0..1. An input of -0.3 is treated as 0,
    	// and 1.4 is treated as 1.
    	f = MathUtils.clampFloat(f, 0.0F, 1.0F);
        return MathUtils.signedPow(f, 2.0F);
    }

    public ClampedPowCurve()
    {
    }
}
