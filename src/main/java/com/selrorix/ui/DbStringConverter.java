/*
 * Formats numbers for a control whose display depends on the filter2CutoffMode level. The text is
 * either the plain value or the value shifted down by 64. parse() returns null for every input.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class DbStringConverter extends StringConverter
{

        @Override
    public String toString(Object obj)
    {
        return format((Number)obj);
    }

    @Override
    public Object fromString(String s)
    {
        return parse(s);
    }

    public Number parse(String s)
    {
            return null;
    }

    public String format(Number number)
    {
            // Values are truncated by intValue before any shift. With the mode level non-zero, 100
            // shows "36", 64 shows "0" and 70.9 shows "6".
            if(((ParamControl)panel.filter2CutoffMode).level.getValue() == 0.0F)
                    return "" + number.intValue();
            else
                    return "" + (number.intValue() - 64);
    }

	public final SynthPanel panel;

    public DbStringConverter(SynthPanel panel1)
    {
    	panel = panel1;
    }
}
