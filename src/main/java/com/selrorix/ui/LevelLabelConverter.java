/*
 * Formats levels for display, showing 0 as "Off" and any other value as its integer part.
 * Converting text back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class LevelLabelConverter
extends StringConverter {
    public String format(Number number) {
        return number.intValue() == 0 ? "Off" : new StringBuilder().append("").append(number.intValue()).toString();
    }

    public Number parse(String s) {
        return null;
    }

    public Object fromString(String string) {
        return this.parse(string);
    }

    @Override
    public String toString(Object object) {
        return this.format((Number)object);
    }
}
