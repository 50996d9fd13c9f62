/*
 * A converter that defers to Converters.integerConverter in both directions. Its static helpers
 * pick a Converters factory by argument type: an int offset, a float offset, or a number's value.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ConverterFactory extends StringConverter {
    public final SettingsPanel panel;

    public ConverterFactory(SettingsPanel panel) {
        this.panel = panel;
    }

    public static StringConverter createConverter(String suffix, int offset) {
        return Converters.ofIntOffset(suffix, offset);
    }

    public static StringConverter createConverter(String suffix, float offset) {
        return Converters.ofOffsetSuffix(suffix, offset);
    }

    /**
     * Any Number is accepted; it is widened to double first.
     */
    public static StringConverter createConverter(Number value) {
        return Converters.forValue(value.doubleValue());
    }

    @Override
    public String toString(Object value) {
        return Converters.integerConverter.toString(value);
    }

    @Override
    public Object fromString(String text) {
        return Converters.integerConverter.fromString(text);
    }
}
