/*
 * Shows a zero-based index one-based: 0 becomes "1", and "3" becomes 2.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ChoiceConverter extends StringConverter<Integer> {
	@Override
	public String toString(Integer index) {
		// A null index shows as an empty string.
		return index == null ? "" : String.valueOf(index.intValue() + 1);
	}

	@Override
	public Integer fromString(String text) {
		// Text is trimmed first; text that is not a number throws NumberFormatException.
		return Integer.valueOf(Integer.parseInt(text.trim()) - 1);
	}
}
