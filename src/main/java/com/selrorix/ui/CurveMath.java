/*
 * Maps values onto and off a logarithmic curve of base 1.2, and makes a string converter for a
 * range.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class CurveMath {

    public static double toCurve(final RangeConstants range, double value) {
        // Computes 1 − log base 1.2 of (1 − value), so 0 maps to 1. fromCurve is its inverse, 1 −
        // 1.2^(1 − value), which returns 1 to 0.
        value = Math.log(1.0 - value) / Math.log(1.2);
        value = -value;
        value += 1.0;
        return value;
    }
    
    public static float fromCurve(final RangeConstants range, double value) {
        value -= 1.0;
        value *= -1.0;
        value *= Math.log(1.2);
        value = Math.pow(2.718281828459045, value);
        value = 1.0 - value;
        return (float)value;
    }
    
    public static StringConverter converter(final RangeConstants range) {
        return new ValueStringConverter(range);
    }

}
