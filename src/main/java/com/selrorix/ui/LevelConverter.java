/*
 * Formats a Number with three decimals followed by a decoded suffix; parsing text back returns
 * null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

/**
 * String converter for volume/gain parameter display.
 */
public final class LevelConverter extends StringConverter<Number> {

    @Override
    public String toString(Number number) {
        return toText(number);
    }

    public Number parseText(String text) {
        return null;
    }

    public String toText(Number number) {
        float value = number.floatValue();
        float scaled = number.floatValue();
        // The value is squared and scaled: 127 gives 127/127*127/127/6, about 0.167, and 64 gives
        // about 0.042.
        return TextUtils.formatFloat(value / 127.0f * scaled / 127.0f / 6.0f, 3)
                + WaveTableInterpolator.decode("");
    }

    @Override
    public Number fromString(String text) {
        return parseText(text);
    }
}
