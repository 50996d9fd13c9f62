/*
 * On each invalidation, registers a PanelRefresher for itself with the shared TaskScheduler3,
 * keyed by this listener; the constructor triggers one registration at once.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.layout.Pane;

/**
 * Invalidation refresher
 */
public final class  InvalidationRefresher implements InvalidationListener
{

	

	public InvalidationRefresher(final TrackStrip strip, final Pane pane, final SequencerTrack project) {
		super();
		this.strip = strip;
		this.pane = pane;
		this.project = project;
		// Runs after all fields are assigned, so the refresher made here can read them; the null
		// argument is never read.
		this.invalidated(null);
	}


	@Override
	public void invalidated(Observable observable) {
        final TaskScheduler3 scheduler = TaskScheduler3.getInstance();
        // Every call uses the same key, this listener.
        scheduler.addKeyedHandler(this, new PanelRefresher(this));
	}
	
	public final TrackStrip strip;
	public final Pane pane;
	public final SequencerTrack project;

	
	

}
