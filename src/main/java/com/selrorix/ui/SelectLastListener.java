/*
 * On each invalidation runs its task first, then selects the mixer's last track, so an empty track
 * list leaves the selection unchanged.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class SelectLastListener implements InvalidationListener {
	public final TrackMixer mixer;
	public final RunnableTask task;

	@Override
	public void invalidated(Observable observable) {
		task.run();
		if ( mixer.tracks.size() > 0 ) {
			mixer.selectedTrack.set(mixer.tracks.get(mixer.tracks.size() - 1));
		}
	}

 public SelectLastListener(TrackMixer mixer, RunnableTask task) {
   this.mixer = mixer;
   this.task = task;
   }

}
