/*
 * Shows zero-based indices as one-based text, and parses such text back.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class IndexFormatter extends StringConverter<Number> {
	public final ToolPanel panel;

	public IndexFormatter(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public String toString(Number index) {
		// An index of 0 shows as "1".
		return String.valueOf(index.intValue() + 1);
	}

	@Override
	public Number fromString(String text) {
		// " 3 " parses to 2; non-numeric text throws NumberFormatException.
		return Integer.parseInt(text.trim()) - 1;
	}
}
