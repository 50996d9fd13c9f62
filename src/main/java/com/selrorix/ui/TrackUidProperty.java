/*
 * Parameter property that copies each Long it is set to into the track's uid before storing it; on
 * load, uid is taken from the track's timestamp instead.
 */
package com.selrorix.ui;

import ru.telledor.binding.ParameterProperty;

public final class TrackUidProperty extends ParameterProperty {
	public final SequencerTrack track;
	public TrackUidProperty(SequencerTrack owner, Long initial, String label ) {
		super(owner, initial, label);
		track = owner;
	}
	@Override
	public void notifyLoaded() { track.uid = (Long) track.timestamp.get(); }
	public void setUid(Long value) { track.uid = value; super.set( value); }
	@Override
	public void set(Object target) {
		setUid((Long) target);
	}
}
