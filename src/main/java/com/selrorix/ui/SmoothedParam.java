/*
 * Clamps the input to [0, 1] and turns it into an envelope gain with the default curve, fixed 1
 * and 0.006 arguments, and the context's sample rate.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SmoothedParam implements GainFunction {

    @Override
    public float apply(float value, TimeContext context) {
       return EnvelopeCalculator.envelopeGain(CurveType2.DEFAULT_CURVE,1f,0.006f,MathUtils.clampFloat(value,0f,1f), context.getSampleRate());
    }

}
