/*
 * Wires a change listener to the enabled property of every item group in a track's page tree, then
 * hands control to a follow-on task.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.beans.value.ChangeListener;

public final class ListBindingTask extends RunnableTask {

	public final SequencerTrack model;
	public final RunnableTask continuation;
	public final ChangeListener listener;
	
	public ListBindingTask(SequencerTrack model,ChangeListener listener, RunnableTask continuation ) {
		this.model = model;
		this.listener = listener;
		this.continuation = continuation;
	}
	
	/**
	 * The list handler is registered before the existing groups are walked. Each item is cast to
	 * ItemGroup, so any other type throws. The continuation runs only if every step before it
	 * succeeds.
	 */
	@Override
	public void execute() throws Exception {
		model.getPageTree().items.addListener(new ListChangeHandler2(this));
		for (Iterator iterator = model.getPageTree().items.iterator(); iterator.hasNext();) {
			ItemGroup free = (ItemGroup) iterator.next();
			free.syncFor(model).enabled.addListener(listener);
		}
		continuation.run();
	}
}
