/*
 * Stops everything on the owning audio track whenever the observed boolean changes, whatever the
 * old or new value. The generic changed callback casts both values to Boolean and hands them to
 * onChanged, which ignores them.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class BooleanChangeListener2 extends FlagChangeListener {
	public final ProjectItemView toggleGroup;
	public final TrackMixer mixer;
	public final AudioTrack owner;

	
	@Override
	public void changed(ObservableValue arg0, Object arg1, Object arg2) {
		// A value that is not a Boolean or null fails here with ClassCastException before
		// onChanged runs.
		onChanged(arg0, (Boolean) arg1, (Boolean) arg2);
	}

	public BooleanChangeListener2(ProjectItemView toggleGroup, boolean value, TrackMixer mixer, AudioTrack owner) {
		super(value);
		this.toggleGroup = toggleGroup;
		this.mixer = mixer;
		this.owner = owner;
	}

	
	public void onChanged(ObservableValue e, Boolean oldValue, Boolean newValue) {
		owner.stopAll();
	}
}
