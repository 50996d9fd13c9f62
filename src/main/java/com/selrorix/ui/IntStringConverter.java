/*
 * Converter that writes a number's integer part plus a suffix text, e.g. 3.7 becomes 3 followed by
 * the suffix; parsing returns null for any input.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class IntStringConverter extends StringConverter<Number> {
	@Override
	public String toString(final Number t) {
		return format(t);
    }

    public String format(final Number t) {
    	return t.intValue() + ParameterModel.text("");
    }

    public Number fromString(final String s) {
        return parse(s);
    }

	public Number parse(String s) {
		return null;
	}
}
