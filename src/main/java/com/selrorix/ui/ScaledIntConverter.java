/*
 * Formats a number for display by dividing it by scale, passing the result through
 * FrequencyScale.convert, truncating to an int and optionally adding a suffix. Converting text
 * back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ScaledIntConverter extends StringConverter<Number> {

    public final boolean withSuffix;
    public final double scale;

    public ScaledIntConverter(boolean withSuffix, double scale) {
        this.withSuffix = withSuffix;
        this.scale = scale;
    }

    public String format(Number object) {
        // The int cast truncates toward zero, so 2.9 shows as 2 and -2.9 as -2.
        if (withSuffix)
            return (int)FrequencyScale.convert(
                    object.doubleValue() / ((double)scale)) + SortUtil.decode("");
        return (int)FrequencyScale.convert(
                object.doubleValue() / ((double)scale)) + "";
    }

    public Number parse(String string) {
        return null;
    }

    @Override
    public String toString(Number object) {
        return format(object);
    }

    @Override
    public Number fromString(String string) {
        return parse(string);
    }
}
