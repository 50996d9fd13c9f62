/*
 * Sizes a canvas to a Timeline2: onChanged, the ObservableWatcher callback, copies the timeline's
 * current width and height onto the canvas.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;

public final class CanvasSizeBinding extends ObservableWatcher {
	public final Canvas canvas;
	public final Timeline2 timeline;

	@Override
	public void onChanged() {
		this.canvas.setWidth(this.timeline.getWidth());
		this.canvas.setHeight(this.timeline.getHeight());
	}

	public CanvasSizeBinding(final Timeline2 timeline, final Observable[] array, final Canvas canvas) {
		super(array);
		this.timeline = timeline;
		this.canvas = canvas;
		// Run once here so the canvas matches before any change arrives; both fields are assigned
		// first because onChanged reads them.
		onChanged();
	}
}
