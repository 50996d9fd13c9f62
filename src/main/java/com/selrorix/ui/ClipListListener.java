/*
 * Refreshes the track pane's overlay layer on any change to the observed list, and skips it while
 * the pane has no overlay layer yet.
 */
package com.selrorix.ui;

import javafx.collections.ListChangeListener;

public final class ClipListListener implements ListChangeListener {
	public final TrackPane pane;

	public ClipListListener(final TrackPane pane) {
		this.pane = pane;
	}

	@Override
	public void onChanged(final Change change) {
		if (pane.overlayLayer != null) {
			pane.overlayLayer.refresh();
		}
	}
}
