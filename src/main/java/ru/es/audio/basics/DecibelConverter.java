/*
 * Shows a linear gain number as its decibel value through TextUtils with two decimals, so 0.5
 * shows as about -6.02.
 */
package ru.es.audio.basics;

import com.selrorix.ui.TextUtils;

import javafx.util.StringConverter;

final class DecibelConverter extends StringConverter {
    @Override
    public String toString(Object value) {
        return format((Number) value);
    }

    @Override
    public Object fromString(String text) {
        return parse(text);
    }

    public String format(Number number) {
        // Narrows the number to float before taking the logarithm.
        double db = AudioMath.toDecibels(number.floatValue());
        return "" + TextUtils.formatDecimal(db, 2);
    }

    public Number parse(String text) {
        return null;
    }
}
