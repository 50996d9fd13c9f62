/*
 * Builds an undo task owned by this action and runs it whenever the level or the selected
 * observable invalidates; one listener serves both.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class TrackAction {
	public final ConditionalTask owner;
	public final UndoTask undoTask;

	public TrackAction(ConditionalTask owner, Observable level, Observable selected) {
		this.owner = owner;
		this.undoTask = new UndoTask(this);
		InvalidationListener listener = observable -> this.undoTask.run();
		level.addListener(listener);
		selected.addListener(listener);
	}
}
