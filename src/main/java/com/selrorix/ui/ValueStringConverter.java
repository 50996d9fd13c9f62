package com.selrorix.ui;

import javafx.util.StringConverter;

/**
 * String converter for value display with unit formatting.
 * 
 * This converter displays parameter values with two decimal places of
 * precision and a suffix.
 */
public final class ValueStringConverter extends StringConverter<Number> {

    /** The range definition for converting normalized values to actual parameter values */
    public final RangeConstants range;

    /**
     * Constructs a new ValueStringConverter with the specified range.
     * 
     * @param range The RangeConstants containing parameter value boundaries
     */
    public ValueStringConverter(RangeConstants range) {
        super();
        this.range = range;
    }

    @Override
    public Number fromString(String string) {
        return parse(string);
    }

    @Override
    public String toString(Number value) {
        return format(value);
    }

    /**
     * Converts a string to the appropriate value.
     * 
     * This method is not implemented in this converter as we only
     * format from value to string and don't parse back to value.
     * 
     * @param string The string representation of the value
     * @return Always returns null
     */
    public Number parse(String string) {
        return null;
    }

    /**
     * Converts a value to a formatted string representation.
     * 
     * This method formats the value with two decimal places and appends
     * a suffix.
     * 
     * @param value The value to convert
     * @return A formatted string representation of the value
     */
    public String format(Number value) {
        return TextUtils.formatDecimal(CurveMath.toCurve(range, value.floatValue()), 2) + ObservableWatcher.decode("");
    }
}
