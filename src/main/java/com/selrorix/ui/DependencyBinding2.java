/*
 * Redraws the grid canvas when any observed dependency changes, and once when constructed.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

public final class DependencyBinding2 extends ObservableWatcher {
	public final GridModel model;
	public final GridCanvas canvas;

	public DependencyBinding2(GridCanvas canvas, Observable[] deps, GridModel model) {
		super(deps);
		this.canvas = canvas;
		this.model = model;
		// Called after canvas is assigned, because onChanged dereferences it.
		onChanged();
	}

	@Override
	public void onChanged() {
		canvas.draw();
	}
}
