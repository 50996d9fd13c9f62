/*
 * Converts numbers to text by dividing by scale, passing the result with unit to
 * ParamUtils.computeRange, and printing it with two decimals. Converting text back always yields
 * null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ScaledFloatConverter extends StringConverter
{
	public final float unit;
	public final float scale;

	public ScaledFloatConverter(final float x, final float y)
	{
		this.unit = x;
		this.scale = y;
	}

	public Number parse(final String value)
	{
		return null;
	}

	@Override
	public String toString(final Object object)
	{
		// A null object reaches floatValue() in format and throws NullPointerException.
		return format((Number) object);
	}

	public String format(Number arg0)
	{
		return TextUtils.formatFloat(ParamUtils.computeRange(unit, arg0.floatValue() / scale), 2);
	}

	@Override
	public Object fromString(final String value)
	{
		return parse(value);
	}




}
