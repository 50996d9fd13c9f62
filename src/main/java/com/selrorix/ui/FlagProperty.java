/*
 * A boolean track parameter that switches a sequencer track to ACTIVE after loading when its value
 * is true.
 */
package com.selrorix.ui;

import ru.telledor.binding.ParameterProperty;

public final class FlagProperty extends ParameterProperty {
	public final SequencerTrack track;




	public FlagProperty(SequencerTrack track, Boolean value, String xml, SequencerTrack u) {
		super(track, value, xml);
		this.track = u;
	}

	@Override
	public void notifyLoaded() {
		// A false value leaves the track mode as it was.
		if(((Boolean) get()).booleanValue()){
			track.mode.set(TrackState.ACTIVE);
		}
	}

	@Override
	public boolean isSerializable() {
		// Reports itself as not serializable to the binding layer.
		return false;
	}
}
