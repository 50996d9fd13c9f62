/*
 * Keeps a clip with its offset as velocity and its length as duration, both read at construction.
 */
package com.selrorix.ui;

public final class TrackSnapshot {
	public final ClipRegion clip;
	public final int velocity;
	public final int duration;

	public TrackSnapshot(ClipRegion clip) {
		this.clip = clip;
		this.velocity = clip.getOffset();
		this.duration = clip.getLength();
	}
}
