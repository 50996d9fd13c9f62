package com.selrorix.ui;

/**
 * Class to represent a scaled curve with fixed amount.
 */
public final class ScaledCurve implements Curve {
    public final UnisonVoice voice;
    public final float gain;

    public ScaledCurve(UnisonVoice voice, float gain) {
        this.voice = voice;
        this.gain = gain;
    }

    @Override
    public float apply(float x) {
        return MathUtils.shapeValue(x, 0.75F) * gain;
    }
}
