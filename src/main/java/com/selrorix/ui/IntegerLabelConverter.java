/*
 * Converts integers to labels for a JavaFX control: 0, 1 and 2 each get their own string and every
 * other value shares a fourth. Converting text back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class IntegerLabelConverter extends StringConverter {
	public final StageWindow labels;
	public final Timeline2 timeline;

	public String format(final Integer n) {
		// Comparing the Integer with 0 unboxes it, so a null value throws NullPointerException.
		if (n == 0) {
			return StringUnscrambler.unscramble("");
		}
		if (n == 1) {
			return ToolbarModel.unscramble("");
		}
		if (n == 2) {
			return StringUnscrambler.unscramble("");
		}
		return ToolbarModel.unscramble("");
	}

	public Object fromString(final String s) {
		return this.parse(s);
	}

	public Integer parse(final String s) {
		return null;
	}

	public IntegerLabelConverter(final Timeline2 timeline, final StageWindow labels) {
		super();
		this.timeline = timeline;
		this.labels = labels;
	}

	@Override
	public String toString(final Object o) {
		return this.format((Integer) o);
	}
}
