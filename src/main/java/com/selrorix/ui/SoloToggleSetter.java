/*
 * ValueSetter that makes the item the mixer's solo track when given true and sets the solo track
 * to null when given false.
 */
package com.selrorix.ui;

public final class SoloToggleSetter implements ValueSetter {
	public final ProjectItemView item;
	public final TrackMixer mixer;

	public SoloToggleSetter(ProjectItemView item, TrackMixer mixer) {
		this.item = item;
		this.mixer = mixer;
	}

	@Override
	public void set(Object value) {
		mixer.soloTrack.set((Boolean) value ? item : null);
	}
}
