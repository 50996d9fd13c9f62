package com.selrorix.ui;

import java.util.ArrayList;

import ru.es.SelrorixStudio.MainWindow;

// An edit of the arrangement made of many changes (a drag of clips, a clip following its pattern):
// the tracks are taken when it begins and again when it ends, so that undo takes it back as one step.
public final class ArrangementEdit {
	public final MainWindow window;
	private int depth;

	public ArrangementEdit(MainWindow window) {
		this.window = window;
	}

	public void startGesture() {
		// Nested starts are counted, but only the outermost one records the tracks.
		if (depth++ == 0) {
			// The track list is copied, so later changes to the list do not alter the recorded
			// state.
			window.undoHistory.record(Mappings.createHolder(new ArrayList(window.documentModel.getTracks(true))));
		}
	}

	public void endGesture() {
		// An end with no open start is ignored; the push happens only when the last open edit
		// ends.
		if (depth > 0 && --depth == 0) {
			window.undoHistory.push();
		}
	}

	public void beginGroup() {
		startGesture();
	}

	public void endGroup() {
		endGesture();
	}
}
