/*
 * Scales a signal by a fixed gain given at construction; the engine reference is only stored.
 */
package com.selrorix.ui;

public final class GainCurve
                implements Curve
{

        @Override
    public float apply(float f)
    {
            // Negative and positive inputs are scaled the same way, so the sign is kept. With gain
            // 2, -0.5 gives -1 and 0.25 gives 0.5.
            if(f < 0.0F)
                    f *= gain;
            else
                    f *= gain;
            return f;
    }

    public final float gain;
    public final PolySynthEngine engine;

    public GainCurve(PolySynthEngine polysynthengine, float f)
    {
            engine = polysynthengine;
            gain = f;
    }
}
