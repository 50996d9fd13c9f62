/*
 * On each invalidation, hands a new ButtonGridBuilder built from this listener to TaskScheduler3's
 * executeAsync, so the builder runs apart from the notifying call and reads keys, pattern, editor
 * and pane from here.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.layout.FlowPane;

public final  class KeysInvalidationListener implements InvalidationListener
{
	public final Keys keys;
	public final Keys pattern, editor;
	public final FlowPane pane;

	public KeysInvalidationListener(Keys keys, FlowPane pane) 
	{
		super();
		this.keys = keys;
		// pattern and editor both refer to the same Keys object as keys.
		this.pattern = this.editor = keys;
		this.pane = pane;
	}

	@Override
	public void invalidated(Observable observable)
	{
		TaskScheduler3.getInstance().executeAsync((Runnable) new ButtonGridBuilder(this));
	}

}
