package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;

/**
 * Keeps the canvas sized to its pane and refreshes the target whenever a source changes.
 */
public final class CanvasResizeListener extends ObservableWatcher 
{
	public final Canvas canvas;
	public final LayeredPane pane;
	public final ChartUpdateTask layoutTarget;

	public CanvasResizeListener(LayeredPane pane, Observable[] sources, Canvas canvas, ChartUpdateTask target) 
	{
		super(sources);
		this.pane = pane;
		this.canvas = canvas;
		this.layoutTarget = target;
		onChanged();
	}

	@Override
	public void onChanged() 
	{
		canvas.setWidth(pane.getWidth());
		canvas.setHeight(pane.getHeight());
		layoutTarget.refresh();
	}
}
