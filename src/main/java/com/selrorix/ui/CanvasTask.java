/*
 * Pairs a canvas with a RunnableTask. refresh hands the pair to the TaskScheduler3 singleton,
 * while reset runs the task at once on the calling thread.
 */
package com.selrorix.ui;

import javafx.scene.canvas.Canvas;

public final class CanvasTask extends ChartUpdateTask {
	public final LayeredPane owner;
	public final Canvas canvas;
	public final RunnableTask task;

	public CanvasTask(LayeredPane owner, final Canvas canvas, RunnableTask task) {
		this.owner = owner;
		this.canvas = canvas;
		this.task = task;
	}

	@Override
	public Canvas getCanvas() {
		return canvas;
	}

	@Override
	public void refresh() {
		TaskScheduler3.getInstance().addListener(canvas, task);
	}

	@Override
	public void reset() {
		task.run();
	}
}
