package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

// The rhythm pattern a track's held notes are played through: the track, the notes held for it, the pattern's index.
public final class PatternFocus {
	public SequencerTrack owner;
	/**
	 * All fields are public and mutable; owner starts as null and index as zero.
	 */
	public final List items = new FastTable();
	public int index;
}
