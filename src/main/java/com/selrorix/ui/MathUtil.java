/*
 * Static shortcuts that pass their arguments to MathUtils or java.lang.Math and return the result.
 */
package com.selrorix.ui;

public final class MathUtil {
    /**
     * The arguments reach MathUtils.powerLerp in the same order: from, to, length, position,
     * exponent.
     */
    public static double curve(double from, double to, double length, double position, double exponent) {
        return MathUtils.powerLerp(from, to, length, position, exponent);
    }

    public static double clampDouble(double value, double min, double max) {
        return MathUtils.clampDouble(value, min, max);
    }

    /**
     * The int and double overloads of max return the larger argument; min returns the smaller one.
     */
    public static int max(int value, int limit) {
        return Math.max(value, limit);
    }

    public static double max(double value, double limit) {
        return Math.max(value, limit);
    }

    public static double min(double value, double limit) {
        return Math.min(value, limit);
    }

    /**
     * minInt and maxInt hand both ints to MathUtils and return its result.
     */
    public static int minInt(int value, int limit) {
        return MathUtils.minInt(value, limit);
    }

    public static int maxInt(int value, int limit) {
        return MathUtils.maxInt(value, limit);
    }
}
