/*
 * Returns the curve state's preferred content height when called; the stored track property is not
 * read.
 */
package com.selrorix.ui;

import java.util.concurrent.Callable;

import javafx.beans.property.Property;

public final class TrackLayoutCallable implements Callable<Integer> {
	public final CurveState state;
	public final Property trackProperty;

	public TrackLayoutCallable(CurveState state, Property trackProperty) {
		this.state = state;
		this.trackProperty = trackProperty;
	}

	@Override
	public Integer call() throws Exception {
		return state.getPreferredContentHeight();
	}
}
