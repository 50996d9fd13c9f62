/*
 * Turns a 0..1 position into a falling level that starts at range and ends at 0.
 */
package com.selrorix.ui;

public final class FadeCurve
                implements Curve
{

    @Override
    public float apply(float f)
    {
            // The input is inverted before shaping. f = 0 gives 1, then 1 × range, so the full
            // range; f = 1 gives 0, so silence.
            f = 1.0F - f;
            f = MathUtils.signedPow(f, 0.75F);
            return f * range;
    }

    public final UnisonVoice voice;
    public final float range;

    public FadeCurve(UnisonVoice unisonvoice, float f)
    {
            voice = unisonvoice;
            range = f;
    }
}
