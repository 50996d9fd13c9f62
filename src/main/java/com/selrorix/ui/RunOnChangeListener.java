package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener implements ChangeListener<Boolean> {
	
	public final SequencerTrack owner;
	public final RunnableTask task;

	public RunOnChangeListener(
								SequencerTrack controller,
								RunnableTask task) {
		this.owner = controller;
		this.task = task;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> 
								track, 
								Boolean wasPlaying, 
								Boolean play) {
		
		task.run();
	}
	
	
}
