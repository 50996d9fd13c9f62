package com.selrorix.ui;

// The track the piano roll shows and the notes of that track.
public final class PianoRollSource {
	public final SharedProperty track;
	public final SharedProperty notes = new SharedProperty(null);

	public PianoRollSource(SharedProperty track) {
		this.track = track;
		// A null track clears the notes; otherwise the notes are that track's playlist items.
		track.onChange(value -> notes.set(value == null ? null : ((SequencerTrack) value).getPlaylist().getItems()));
	}
}
