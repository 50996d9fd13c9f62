/*
 * Maps frequencies to normalized positions and back on a logarithmic scale: position = log base
 * 1.5 of (freq / 22) divided by 17, and frequency = 22 * 1.5^(17 * pos), so position 0 is 22 Hz
 * and position 1 about 21,700 Hz.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class FrequencyScale {
    public static float toPosition(double freq) {
        // Negative input is clamped to 0 and a stack trace is printed.
        if (freq < 0.0D) {
            freq = 0.0D;
            Thread.dumpStack();
        }

        double minFreq = 22.0D;
        double validFreq = freq;
        double ratio = validFreq / minFreq;

        double base = 1.5D;
        double value = base;

        double logNum = ratio;
        double logResult = MathUtils.logBase(value, logNum);

        float position = (float) logResult / 17.0F;
        return position;
    }

    public static StringConverter converter(double factor, boolean flag) {
        // The converter receives flag before factor.
        return new ScaledIntConverter(flag, factor);
    }

    /**
     * convert and toRatio both just return toFrequency.
     */
    public static double convert(double pos) {
        return toFrequency(pos);
    }

    public static double toRatio(double pos) {
        return toFrequency(pos);
    }

    public static double toFrequency(double pos) {
        double base = 1.5D;
        double exp = pos;
        double scale = 17.0D;
        exp *= scale;

        double result = Math.pow(base, exp) * 22.0D;
        return result;
    }
}
