/*
 * Redraws the piano roll canvas when any of the observables it watches changes.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

public final class CanvasBinder extends ObservableWatcher {
	public final PianoRollCanvas canvas;
	public final GridModel grid;

	public CanvasBinder(PianoRollCanvas canvas, Observable[] sources, GridModel grid) {
		super(sources);
		this.canvas = canvas;
		this.grid = grid;
		canvas.redraw();
		onChanged();
	}

	@Override
	public void onChanged() {
		// canvas is null only if onChanged runs before the constructor assigns it.
		if (this.canvas != null) {
			this.canvas.redraw();
		}
	}
}
