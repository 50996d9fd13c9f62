/*
 * Listener that, on any change of the observed mini-panel holder, including a change to null, has
 * AudioTrack refresh the activity of its track.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener implements ChangeListener<DeviceMiniPanelHolder> {
	public final AudioTrack track;

	public SelectionListener(final AudioTrack track) {
		this.track = track;
	}

	@Override
	public void changed(final ObservableValue<? extends DeviceMiniPanelHolder> observable, final DeviceMiniPanelHolder oldValue, final DeviceMiniPanelHolder newValue) {
		AudioTrack.refreshActivity(track);
	}
}
