/*
 * Adapts a converter to EntryKey values. toString converts the key's value, and null passes
 * through as null; fromString wraps the converted result in a new EntryKey.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ConverterAdapter extends StringConverter
{
	public final StringConverter converter;

	public ConverterAdapter(StringConverter converter)
	{
		this.converter = converter;
	}

	@Override
	public String toString(Object object)
	{
		return converter.toString(object == null ? null : ((EntryKey) object).value);
	}

	@Override
	public Object fromString(String string)
	{
		return new EntryKey(converter.fromString(string));
	}
}
