package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class CurveShaper implements GainFunction {
    // the frequency at the position on the knob's scale, times the factor
    public static float shape(float position, int factor) {
        return (float) FrequencyScale.toFrequency(position) * factor;
    }

    @Override
    public float apply(float value, TimeContext context) {
        // the curve is mirrored around the centre value 64
        boolean direction = !(value - 64.0F < 0);
        double x = 64.0 - Math.abs(value - 64.0F);
        double scaled = EnvelopeCalculator.calculate(CurveType2.PITCH_BEND, 64.0F, 0.02F, (float) x, context.getSampleRate());
        if (!direction) scaled *= -1;
        return (float) scaled;
    }
}
