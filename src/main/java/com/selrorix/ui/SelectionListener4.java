/*
 * Change listener that refreshes the overlay layer of its track pane on every change, ignoring
 * both the old and the new values.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener4 implements ChangeListener {
	public final TrackPane pane;
	public final SequencerTrack track;

	public SelectionListener4(final TrackPane pane, final SequencerTrack track) {
		this.pane = pane;
		this.track = track;
	}

	@Override
	public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
		pane.overlayLayer.refresh();
	}
}
