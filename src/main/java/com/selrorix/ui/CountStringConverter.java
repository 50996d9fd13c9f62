/*
 * Turns integer counts into text through JavaFX's StringConverter, showing zero as a fixed text
 * and any other value as its decimal digits; converting back is not supported.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class CountStringConverter extends StringConverter<Integer>
{
    public final StageWindow stageWindow;
    public final Timeline2 formatter;
    
    @Override
    public String toString(final Integer value) {
        return this.format(value);
    }
    
    public Integer fromString(final String value) {
        return this.parse(value);
    }
    
    public String format(final Integer value) {
        // The Integer is unboxed for the comparison, so 0 takes the fixed text and 12 becomes
        // "12".
        return (value == 0) ? BitwiseWriter.text("") : ("" + value);
    }
    
    // Parsing is not supported; always yields null.
    public Integer parse(final String idx) {
        return null;
    }
    
    public CountStringConverter(final Timeline2 fmt, final StageWindow smin) {
        super();
        this.formatter = fmt;
        this.stageWindow = smin;
    }
}
