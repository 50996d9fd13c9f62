/*
 * A parameter range with a curve: convert hands a value to AudioMath.toFloatInterpolated with min,
 * max and the curve, and withScale does exactly the same. Every named constant is the one DEFAULT
 * instance, running 0 to 2 on Pow2, so changing DEFAULT changes them all.
 */
package ru.es.audio.basics;

import javafx.util.StringConverter;

public final class PowerParameters {

    public static final PowerParameters DEFAULT = new PowerParameters(0.0, 2.0, NormalizingPow.Pow2);

    public static final PowerParameters STANDARD = DEFAULT;

    public static final PowerParameters PARAMS = DEFAULT;

    public static final PowerParameters SYNTH_OUTPUT = DEFAULT;

    public static final PowerParameters EFFECT_OUTPUT = DEFAULT;

    public static final PowerParameters gain = DEFAULT;

    public static final PowerParameters inputParameters = DEFAULT;

    public final double min;

    public final double max;

    public final NormalizingPow curve;

    public final StringConverter initial;

    public final StringConverter defaults;

    public PowerParameters(double min, double max, NormalizingPow curve) {
        this.min = min;
        this.max = max;
        this.curve = curve;
        // The converter is built after min, max and curve are set, since it receives this object
        // while the constructor is still running. defaults is the same converter.
        this.initial = new ParameterValueConverter(this);
        this.defaults = this.initial;
    }

    public float convert(float value) {
        return AudioMath.toFloatInterpolated(value, min, max, curve);
    }

    public float withScale(float value) {
        return convert(value);
    }
}
