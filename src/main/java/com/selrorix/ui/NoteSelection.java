/*
 * Holds the selected note regions in an observable set, so listeners hear each add and remove.
 * getSelectedNotes returns that same set, not a copy.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

public final class NoteSelection {
	public final ObservableSet<ClipRegion> items = FXCollections.observableSet(new FastSet<ClipRegion>());

	public Set<ClipRegion> getSelectedNotes() {
		return items;
	}
}
