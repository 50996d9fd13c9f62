/*
 * Shows a number as one of two caller-supplied labels for JavaFX controls; fromString always
 * returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class BooleanTextConverter extends StringConverter<Number>
{
    public final String trueText;
    public final String falseText;
    public BooleanTextConverter (String trueText, String falseText) 
    { 
        super(); 
        this.trueText = trueText;
        this.falseText = falseText;
    }
    
    @Override public String toString (Number value) { return format(value);  }
    @Override public Number fromString (String text) { return parse(text);     }
    public   Number parse(String text)               { return null;   }
    public   String format(Number value)             
    {
        // Only exactly 1 maps to trueText; 0, 2 and 0.999 all give falseText, because this is an
        // exact double comparison.
        double bits = value.doubleValue();
        return bits == 1d ? trueText : falseText; 
    }    
}
