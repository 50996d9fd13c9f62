/*
 * Runs the track switch handler when the observed SequencerTrack changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class TrackChangeListener implements ChangeListener<SequencerTrack> {
	public final TrackSwitchHandler action;
	public TrackChangeListener(TrackSwitchHandler action) {
		super();
		this.action = action;
	}
	@Override
	public void changed(ObservableValue obs, SequencerTrack oldVal, SequencerTrack newVal) {
		onChanged(obs, oldVal, newVal);
	}
	public void onChanged(ObservableValue obs, SequencerTrack oldVal, SequencerTrack newVal) {
		// Compares references, not equals, so the action runs only when the new value is a
		// different instance; the same instance does nothing.
		if(oldVal != newVal) {
			action.run();
		}
	}
}
