/*
 * When the watched event map changes, moves the map listener from the old map's events to the new
 * map's, then updates the curve state's enabled state.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class TrackSwitchListener extends FlagChangeListener {
	public final CurveState state;
	public final MapChangeRelay mapListener;
	public final SegmentListener segmentListener;

	public TrackSwitchListener(CurveState state, boolean initial, MapChangeRelay mapListener, SegmentListener segmentListener) {
		super(initial);
		this.state = state;
		this.mapListener = mapListener;
		this.segmentListener = segmentListener;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		// Removing before adding keeps the listener on one map only; a null old or new value is
		// skipped.
		if (oldValue != null) {
			((EventMap) oldValue).events.removeListener(mapListener);
		}
		if (newValue != null) {
			((EventMap) newValue).events.addListener(mapListener);
		}
		state.updateEnabledState();
	}
}
