/*
 * Runs the given RunnableTask each time the observed Integer value changes, ignoring both the old
 * and the new value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener implements ChangeListener<Integer> {
	
	public final TrackController owner;
	public final RunnableTask task;

	public RunOnChangeListener(
								TrackController controller,
								RunnableTask task) {
		this.owner = controller;
		this.task = task;
	}

	@Override
	public void changed(ObservableValue<? extends Integer> 
								track, 
								Integer wasPlaying, 
								Integer play) {
		
		task.run();
	}
	
	
}
