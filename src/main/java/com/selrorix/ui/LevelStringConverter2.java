/*
 * Shows a 0..127 control value as a whole number on a power-shaped scale computed by
 * MathUtils.powerLerp with exponent 1.13. parse() returns null for every input.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class LevelStringConverter2 extends StringConverter
{

    public float toLinear(double d)
    {
            return (float)MathUtils.powerLerp(0.0D, 0.7D, 127D, d, 1.13D);
    }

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

    public String format(Number number)
    {
            // The shaped value is printed with zero decimals, so the text is a whole number.
            return TextUtils.formatDecimals(toLinear(number.doubleValue()), 0);
    }

    public Number parse(String s)
    {
            return null;
    }

}
