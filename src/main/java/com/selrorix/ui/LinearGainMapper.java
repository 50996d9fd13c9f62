/*
 * Clamps the input to 0..1, so 1.7 becomes 1.0, then passes LINEAR, 1, 0, the clamped value and
 * the sample rate to EnvelopeCalculator.envelopeGain.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class LinearGainMapper implements GainFunction
{

    @Override
    public float apply(float value, final TimeContext time) {
        value= MathUtils.clampFloat(value, 0.0f, 1.0f);
        return EnvelopeCalculator.envelopeGain(CurveType2.LINEAR, 1.0f, 0.0f, value, time.getSampleRate());
    }

}
