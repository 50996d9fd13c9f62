/*
 * Set change listener that ignores the change details and makes its ObservableSetView invalidate
 * all of its listeners.
 */
package com.selrorix.ui;

import javafx.collections.SetChangeListener;

public final class SetChangeForwarder implements SetChangeListener {


	public final ObservableSetView view;

	public SetChangeForwarder(ObservableSetView binding) {
		view = binding;

	}

	@Override
	public void onChanged(
			SetChangeListener.Change change) {
		ObservableSetView.fireChanged(view);
	}



}
