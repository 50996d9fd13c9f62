/*
 * Invalidation listener that calls AudioTrack.refreshActivity for its track on every change,
 * whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class SlotListListener implements InvalidationListener {
	public final AudioTrack track;

	public SlotListListener(final AudioTrack track) {
		this.track = track;
	}

	@Override
	public void invalidated(final Observable observable) {
		AudioTrack.refreshActivity(track);
	}
}
