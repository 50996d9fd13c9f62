/*
 * Displays a number shifted down by 64 for JavaFX controls; fromString always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OctaveConverter extends StringConverter<Number>
{
    public Number parse (String text)   { return null; }    
    /**
     * 64 shows as 0, 0 as -64 and 127 as 63; fractions are truncated before the shift.
     */
    public String format(Number value)  { return Integer.toString(value.intValue() - 64); }
    @Override public Number fromString(String text) { return parse(text); }
    @Override public String toString(Number value) { return format(value); }
}
