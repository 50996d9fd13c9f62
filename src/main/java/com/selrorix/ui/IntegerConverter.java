/*
 * Formats a number as decimal integer text for JavaFX controls; fromString always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class IntegerConverter extends StringConverter<Number>
{
    @Override public String toString (Number value)             { return format(value);  }
    @Override public Number fromString(String text)             { return parse(text);     }
    public Number parse(String text)                            { return null;   }
    /**
     * intValue truncates toward zero, so 3.9 shows as 3 and -3.9 as -3.
     */
    public String format(Number value) { return Integer.toString(value.intValue()); }    
}
