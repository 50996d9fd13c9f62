/*
 * Removes every group of the editor's project except the editor's own track, then refreshes that
 * track's sequencer.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class RemoveOtherNodesTask extends RunnableTask {

	public final TrackEditor editor;

	public RemoveOtherNodesTask(TrackEditor editor) {
		this.editor = editor;
	}

	@Override
	public void execute() throws Exception {
		// Targets are gathered into a separate list first, so removePage never runs while
		// getGroups is still being iterated.
		List<ItemGroup> toRemove = new FastTable();
		for (ItemGroup node : this.editor.owner.track.project
				.getGroups()) {
			// The comparison is by reference, so an equal but distinct group object is still
			// removed.
			if (node != this.editor.owner.track) {
				toRemove.add(node);
			}
		}
		for (ItemGroup node : toRemove) {
			this.editor.owner.track.project
					.removePage(node);
		}
		// The refresh runs once, after every removal.
		this.editor.owner.track
				.getSequencer().refresh();

	}
}
