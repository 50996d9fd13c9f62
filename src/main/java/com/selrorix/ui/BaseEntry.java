/*
 * Named entry of a fixed kind whose subclasses act on an incoming note event.
 */
package com.selrorix.ui;

public abstract class BaseEntry {
	public final String name;
	public final EntryKind kind;

	public BaseEntry(String name, EntryKind kind) {
		this.name = name;
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	/**
	 * ChannelTarget.accept calls this for each enabled entry, passing the zone threshold as ticks
	 * and its byChannel flag as shifted.
	 */
	public abstract void apply(int position, MidiNoteEvent event, int ticks, SequencerTrack track, boolean shifted);
}
