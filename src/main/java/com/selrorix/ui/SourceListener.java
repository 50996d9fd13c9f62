/*
 * Invalidation listener that runs its DeferredCallTask directly on each change, whichever
 * observable fired; the LayeredGraphPane reference is kept alongside it.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class SourceListener implements InvalidationListener {
	public final LayeredGraphPane pane;
	public final DeferredCallTask repaintTask;

	public SourceListener(final LayeredGraphPane pane, final DeferredCallTask repaintTask) {
		this.pane = pane;
		this.repaintTask = repaintTask;
	}

	@Override
	public void invalidated(final Observable observable) {
		repaintTask.run();
	}
}
