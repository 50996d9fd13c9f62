package com.selrorix.ui;

import javafx.beans.property.Property;

// The end of the loop of the segments shown, which sets the length of the view.
public final class LoopProperty implements ValueSupplier<Property> {
	public final TimelineView view;
	/**
	 * Used while no view state is set. It is a length of 192, and being one object, edits to it
	 * last across calls.
	 */
	public final SharedProperty fallback = new SharedProperty(Integer.valueOf(192));

	public LoopProperty(TimelineView view) {
		this.view = view;
	}

	@Override
	public Property get() {
		// Each call reads the view state afresh, so the result follows the state.
		if (view.viewState.get() == null) {
			return fallback;
		}
		return ((SegmentStore) view.viewState.get()).endProperty;
	}
}
