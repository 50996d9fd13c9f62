package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

public final class SelectionModel {
	public final ObservableSet selected = FXCollections.observableSet(new FastSet());
	public final ObservableSet selectedTracks = FXCollections.observableSet(new FastSet());
	public final SharedProperty selectedProperty = new SharedProperty(null);
	public final SharedProperty selectedItem = selectedProperty;
	public Object selectedClip;
	public SequencerTrack track;

	public void select(Object item) {
		selected.clear();
		selected.add(item);
	}
}
