/*
 * Answers true when the wrapped item is the solo track of the item's own mixer, compared by
 * reference, not equals.
 */
package com.selrorix.ui;

public final class SelectionCondition implements ValueSupplier  {
	public final TrackMixer mixer;
	public final ProjectItemView item;

	public SelectionCondition(ProjectItemView audioTrack, TrackMixer ins) {
		this.item = audioTrack;
		this.mixer = ins;
	}
	@Override
	public Boolean get() {
		return item.mixer.soloTrack.get() == item;
	}
}
