/*
 * Folds an input into a triangle that peaks at 0.5, then shapes it with SynthPanel.levelFactor.
 */
package com.selrorix.ui;

public final class TriangleCurve
                implements SignalTransform
{

    @Override
    public float apply(float f)
    {
            // The distance from the centre is subtracted: 0.5 gives 0.5, 0.25 gives 0.25, and 1.2
            // gives -0.2.
            f = 0.5F - Math.abs(f - 0.5F);
            f = 2.0F * MathUtils.maxFloat(0.0F, f);
            // After doubling and the floor at 0, the shaped input runs from 0 to 1. For example,
            // 0.25 becomes 0.5 and 1.2 becomes 0.
            f = MathUtils.signedPow(f, SynthPanel.levelFactor);
            return f;
    }

    public TriangleCurve()
    {
    }
}
