package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

// What the piano roll's panels share: the markers, the note labels and whether the piano roll is shown.
public final class PianoRollView {
	public final ObservableList markers = FXCollections.observableArrayList();
	public final SharedProperty labels = new SharedProperty(null);
	/**
	 * Shown by default; labels start as null and markers start empty.
	 */
	public final SharedProperty visible = new SharedProperty(Boolean.TRUE);
}
