/*
 * Entry that replaces a note's pitch with a value from the toolbar's timer-state list: values at
 * or above the track's bank start are gathered, at most 36, and an offset picks one before the
 * note is reapplied.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class ModuleIndexSelector extends BaseEntry {
	public ModuleIndexSelector() {
		super(ModuleText.text(""), EntryKind.INDEX);
	}

	@Override
	public void apply(final int position, final MidiNoteEvent note, final int ticks, final SequencerTrack track, final boolean shifted) {
		final int index = shifted ? 1 : 0;
		final int value = note.getTick() - ticks;
		// Shifted uses the given position as offset; otherwise the offset is the note tick minus
		// ticks, e.g. tick 10 and ticks 8 give 2.
		final int offset = index != 0 ? position : value;
		final List<Integer> items = new FastTable<Integer>();
		// Bank 2 starts at value 32.
		final int firstLine = track.bankSelector.get() * (int)16;
		final List<Integer> contained = (List<Integer>) ((BandSet) track.context.toolbar.timerState.get()).refreshTimer.getValue();
		// collect at most 36 entries starting from the first line
		for (final int entry : contained) {
			if (entry >= firstLine) {
				items.add(entry);
			}
			if (items.size() >= 36) {
				break;
			}
		}
		// A negative offset or one past the gathered count leaves the note unchanged.
		if (items.size() <= offset || offset < 0) {
			return;
		}
		note.setNote(items.get(offset));
		track.applyNoteEvent(note, true, true);
	}
}
