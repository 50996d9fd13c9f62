/*
 * Static helpers that map normalized positions onto value ranges along power curves through
 * MathUtils. They also convert between linear gain and decibels, and hand out StringConverters
 * that show gains as decibels.
 */
package ru.es.audio.basics;

import com.selrorix.ui.MathUtils;

import javafx.util.StringConverter;

public final class AudioMath {
    public static float powerLerpFloat(double v0, double v1, double v2, double t, double exponent) {
        return (float) MathUtils.powerLerp(v0, v1, v2, t, exponent);
    }

    public static double powerLerp(double v0, double v1, double v2, double t, NormalizingPow shape) {
        return MathUtils.powerLerp(v0, v1, v2, t, shape.exponent);
    }

    public static double normalizedPower(double normalValue, double minValue, double maxValue, NormalizingPow pow) {
      // Passes minValue and maxValue as the first two points and 1.0 as the third, with
      // normalValue as the position.
      return MathUtils.powerLerp(minValue, maxValue, 1.0, normalValue, pow.exponent);
    }

    public static StringConverter powerScaleConverter(double minValue, double maxValue, boolean snapUnity, NormalizingPow pow) {

        return new PowerScaleConverter(minValue, maxValue, pow, snapUnity);
    }

    public static double powerLerp(double v0, double v1, double v2, double t) {
        // Shapes the interpolation with the Pow2 exponent when no shape is given.
        return MathUtils.powerLerp(v0, v1, v2, t, NormalizingPow.Pow2.exponent);
    }


    public static float toFloat(double normalizedValue, PowerParameters parameters) {

        // Scales between the parameters' min and max using the curve's scale factor rather than
        // its exponent.
        return (float) MathUtils.lerpScaled(parameters.min, parameters.max, normalizedValue, parameters.curve.scale);
    }


    public static float toFloatInterpolated(double t, double v0, double v1, NormalizingPow shape) {
        return (float) MathUtils.interpolateClamped(0, 1.0, v0, v1, t, shape.scale);
    }

    /**
     * normalizedPosition, normalizedPow and normalizePow all forward to toFloatInterpolated, with
     * value as the position.
     */
    public static float normalizedPosition(double value, double minValue, double maxValue, NormalizingPow pow) {
        return toFloatInterpolated(value, minValue, maxValue, pow);
    }

    public static float normalizedPow(double value, double minValue, double maxValue, NormalizingPow pow) {
        return toFloatInterpolated(value, minValue, maxValue, pow);
    }

    public static float normalizePow(double value, double minValue, double maxValue, NormalizingPow pow) {
        return toFloatInterpolated(value, minValue, maxValue, pow);
    }

    public static double toDecibels(double linearValue) {
        // Example: 0.5 gives about -6.02 dB and 1.0 gives 0. An input of 0 gives negative
        // infinity, and a negative input gives NaN.
        return 20.0*Math.log10(linearValue);
    }

    public static double dbToLinear(double dbValue) {
        // Inverse of toDecibels: -6.02 dB gives about 0.5.
        return Math.pow(10.0, dbValue/20.0);
    }

    public static StringConverter defaultConverter() {
        return new DecibelConverter();
    }

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static StringConverter converter = defaultConverter();
}
