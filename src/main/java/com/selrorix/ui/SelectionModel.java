package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

public final class SelectionModel {
	public final ObservableSet selected = FXCollections.observableSet(new FastSet());
	public final ObservableSet selectedTracks = FXCollections.observableSet(new FastSet());
	public final SharedProperty selectedProperty = new SharedProperty(null);
	/**
	 * selectedItem is the same property object as selectedProperty. Setting either one changes
	 * both, and changes hovered too.
	 */
	public final SharedProperty selectedItem = selectedProperty;
	public Object selectedClip;
	public SequencerTrack track;

	// the item under the mouse, the tracks and panes whose items are selected,
	// the pane a gesture began in, the track the dragged items are on and the track they are dragged to
	public final SharedProperty hovered = selectedProperty;
	/**
	 * tracks is the very set held in selectedTracks, so a change through either name shows in
	 * both.
	 */
	public final ObservableSet<SequencerTrack> tracks = selectedTracks;
	public final ObservableSet<TrackPane> owners = FXCollections.observableSet(new FastSet());
	public TrackPane anchor;
	public SequencerTrack owner;
	public SequencerTrack anchorTrack;
	public final PatternFocus focus = new PatternFocus();

	/**
	 * Replaces the whole selection with this single item.
	 */
	public void select(Object item) {
		selected.clear();
		selected.add(item);
	}

	// selects the items in the range on every track of the selection
	public void selectAll() {
		for (SequencerTrack t : tracks) {
			t.getTrackPane().updateClipBounds();
		}
	}

	public void clearAll() {
		// Each owner pane is emptied and repainted before the owner and track sets are cleared.
		for (TrackPane pane : owners) {
			pane.clipList.clear();
			pane.overlayLayer.refresh();
		}
		owners.clear();
		tracks.clear();
	}

	// leaves the selection to the given pane alone
	public void clearOthers(TrackPane pane) {
		for (TrackPane other : owners) {
			if (other != pane) {
				other.clipList.clear();
				other.overlayLayer.refresh();
			}
		}
		// Afterwards pane is the only owner and its track the only track, even if pane was not an
		// owner before.
		owners.clear();
		owners.add(pane);
		tracks.clear();
		tracks.add(pane.track);
	}
}
