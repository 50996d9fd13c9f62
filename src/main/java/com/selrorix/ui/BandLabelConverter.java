/*
 * Formats band numbers for display, showing 0 as "Off" and any other value as its integer part.
 * Converting text back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class BandLabelConverter
extends StringConverter {
    public Number parse(String string) {
        return null;
    }

    public String format(Number value) {
        return value.intValue() == 0 ? "Off" : new StringBuilder().append("").append(value.intValue()).toString();
    }

    @Override
    public String toString(Object value) {
        return this.format((Number)value);
    }

    public Object fromString(String string) {
        return this.parse(string);
    }
}
