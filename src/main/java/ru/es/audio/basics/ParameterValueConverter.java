/*
 * Turns a normalized control position into the decibel text of the gain it maps to, using the
 * power curve and range held in a PowerParameters.
 */
package ru.es.audio.basics;

import com.selrorix.ui.PerfBench;
import com.selrorix.ui.TextUtils;
import com.selrorix.ui.UiHelpers;

import javafx.util.StringConverter;

final class ParameterValueConverter extends StringConverter {

    final PowerParameters parameters;
    boolean snapToUnity = true;

    @Override
    public String toString(Object value) {
        return format((Number) value);
    }

    public Object fromString(String text) {
        return parse(text);
    }

    public String format(Number number) {
        double value = AudioMath.normalizedPower(number.doubleValue(), parameters.min, parameters.max, parameters.curve);
        // Gains within 0.01 of unity snap to exactly 1, so 0.995 shows as 0 dB instead of about
        // -0.04.
        if (snapToUnity && Math.abs(1.0 - value) < 0.01) {
            value = 1.0;
        }

        double db = AudioMath.toDecibels(value);
        // A gain of exactly 0 gives negative infinity; both infinities get fixed text instead of a
        // number.
        if (db == Double.POSITIVE_INFINITY) {
            return PerfBench.decode("");
        } else if (db == Double.NEGATIVE_INFINITY) {
            return UiHelpers.decode("");
        }

        return "" + TextUtils.formatDecimal(db, 2);
    }

    public Number parse(String text) {
        return null;
    }

    ParameterValueConverter(PowerParameters parameters) {
        this.parameters = parameters;
    }
}
