/*
 * Formats a number as the text of the array element it indexes, for JavaFX controls; fromString
 * always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ArrayConverter extends StringConverter<Number>
{
    public final Object[] values;
    public ArrayConverter(Object[] items) { super(); values = items; }
    
    @Override public String toString (Number value) { return format(value);  }
    @Override public Number fromString (String text) { return parse(text);     }
    public Number parse(String text) { return null; }    
    /**
     * intValue truncates, so 2.7 shows values[2]; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String format(Number value) { return values[value.intValue()].toString(); }        
}
