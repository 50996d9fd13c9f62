/*
 * Passes strings through unchanged in both directions, except that a null value is displayed as
 * the result of ItemRegistry.decode.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class SafeStringConverter extends StringConverter {

	public final TextHolder owner;

	@Override
	public String toString(Object value) {
		return nullToEmpty((String) value);
	}

	public SafeStringConverter(TextHolder owner) {
		this.owner = owner;
	}

	public Object fromString(String value) {
		return (Object) convert(value);
	}
	
	public String nullToEmpty(String object) {
		if (object != null) return object;
		return ItemRegistry.decode("");
	}
	
	public String convert(String object) {
		return object;
	}

}
