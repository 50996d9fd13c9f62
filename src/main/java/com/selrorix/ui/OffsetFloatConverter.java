/*
 * Formats a number after adding a fixed offset, using a set decimal count, with an optional
 * suffix; fromString delegates to parse.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OffsetFloatConverter extends StringConverter {

    public final String suffix;
    public final float offset;
    public final int decimals;
    
    public OffsetFloatConverter(float offset, int decimals, String suffix) {
        this.offset = offset;
        this.decimals = decimals;
        this.suffix = suffix;
    }
    
    @Override
    public String toString(Object value) {
        return format((Number) value);
    }

    @Override
    public Object fromString(String text) {
        return parse(text);
    }

    public Number parse(String text) {
        return null;
    }

    /**
     * With offset -64 and value 100 the text is built from 36; an empty suffix takes the second
     * branch, and a null suffix throws on isEmpty.
     */
    public String format(Number value) {
        float shifted = value.floatValue() + offset;
        String formatted = TextUtils.formatFloat(shifted, decimals);
        return !suffix.isEmpty() ? formatted + ViewUtils.textOf((Object) "") + suffix : formatted + ItemCollector.textOf("");
    }
    
}
