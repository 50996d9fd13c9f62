package com.selrorix.ui;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableSet;

import ru.es.SelrorixStudio.MainWindow;

// The arranger's view of the project: its time range, the selected grid nodes and tracks, and the track clips are moved to.
public final class ProjectView {
	public final RangeValue bounds;
	public final ObservableSet<GridPosition> nodes;
	public final ObservableSet visibleTracks;
	public final SharedProperty selectionHolder;
	public SequencerTrack targetTrack;
	// a clip that comes into a pane's list held by a pane names the track the clips are moved to
	public final ListChangeListener<ItemBase> clipListener = change -> {
		while (change.next()) {
			// Of several added clips, the last one with an owner sets the target track.
			for (ItemBase clip : change.getAddedSubList()) {
				// Clips without an owner leave the target track as it was.
				if (clip.owner != null) {
					targetTrack = clip.owner.track;
				}
			}
		}
	};

	/**
	 * Each field holds the window's own objects, so changes made through this view show in the
	 * window's selection.
	 */
	public ProjectView(MainWindow window) {
		bounds = window.getLayoutHost().rangeValue;
		nodes = window.selectionModel.selected;
		visibleTracks = window.selectionModel.selectedTracks;
		selectionHolder = window.selectionModel.selectedItem;
	}

	/**
	 * Clip bounds are updated first, so the overlay refresh sees the new bounds.
	 */
	public void showPane(TrackPane pane) {
		pane.updateClipBounds();
		pane.overlayLayer.refresh();
	}
}
