/*
 * Formats a normalized position as the decibels of the gain it maps to between minValue and
 * maxValue along the given power curve. AudioMath.powerScaleConverter builds instances of it.
 */
package ru.es.audio.basics;

import com.selrorix.ui.ItemPool;
import com.selrorix.ui.Pair;
import com.selrorix.ui.TextUtils;

import javafx.util.StringConverter;

final class PowerScaleConverter extends StringConverter {
    final double minValue;
    final double maxValue;
    final NormalizingPow pow;
    final boolean snapToUnity;

    PowerScaleConverter(double minValue, double maxValue, NormalizingPow pow, boolean snapUnity) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.pow = pow;
        this.snapToUnity = snapUnity;
    }

    @Override
    public String toString(Object value) {
        return format((Number) value);
    }

    public Object fromString(String text) {
        return parse(text);
    }

    public String format(Number number) {
        double value = AudioMath.normalizedPower(number.doubleValue(), minValue, maxValue, pow);
        // When snapToUnity is set, positions that land within 0.01 of a gain of 1 read as exactly
        // 0 dB.
        if (snapToUnity && Math.abs(1.0 - value) < 0.01) {
            value = 1.0;
        }

        double db = AudioMath.toDecibels(value);
        // log10 of 0 is negative infinity, so a zero gain takes the second branch and returns
        // fixed text.
        if (db == Double.POSITIVE_INFINITY) {
            return Pair.decode("");
        } else if (db == Double.NEGATIVE_INFINITY) {
            return ItemPool.decode("");
        }

        return "" + TextUtils.formatDecimal(db, 2);
    }

    public Number parse(String text) {
        return null;
    }
}
