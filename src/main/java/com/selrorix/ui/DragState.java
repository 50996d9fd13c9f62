package com.selrorix.ui;

import javafx.scene.paint.Color;

// What is being dragged in the arranger: the grid node, the clip shown while dragging, the pane it is over, and the tick positions.
public final class DragState {
	/**
	 * Holds the GridPosition from begin or the TrackPane from attachTo; null means no drag is in
	 * progress.
	 */
	public final SharedProperty current = new SharedProperty(null);
	public final SharedProperty<Integer> valueProperty = new SharedProperty<>(Integer.valueOf(0));
	public final SharedProperty layerCount = new SharedProperty(null);
	public final SharedProperty paused = new SharedProperty(Boolean.FALSE);
	public final SharedProperty position = new SharedProperty(Integer.valueOf(0));
	public final SharedProperty offset = new SharedProperty(Integer.valueOf(0));
	public final SharedProperty anchor = new SharedProperty(Integer.valueOf(0));
	public final SharedProperty value = new SharedProperty(Integer.valueOf(0));
	public ClipBlock dragClip;
	public TrackPane targetPane;
	public Color fillColor;

	public void begin(GridPosition node) {
		current.set(node);
	}

	public void attachTo(TrackPane pane) {
		targetPane = pane;
		current.set(pane);
	}

	public boolean isDragging() {
		return current.get() != null;
	}

	// the drag has left its grid node
	public void cancel() {
		current.set(null);
	}

	// the dragged items were put down: nothing is dragged any more
	public void reset() {
		// Leaves fillColor and the tick properties as they are, so the next drag starts from their
		// old values.
		cancel();
		dragClip = null;
		targetPane = null;
	}

	// whether a pattern dragged from its header may be put into the arrangement
	public void setEnabled(boolean enabled) {
		// Writes a static field, so it switches every TrackHeader at once, not only one.
		TrackHeader.enabled = enabled;
	}
}
