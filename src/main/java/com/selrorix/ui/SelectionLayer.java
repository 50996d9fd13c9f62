/*
 * Painter that clears the canvas and draws one bar per event of the pane's track that starts
 * within the visible time range, its height scaled by the event's offset, orange when selected and
 * gray otherwise.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class SelectionLayer implements Painter {
	public final SelectablePane pane;

	public SelectionLayer(final SelectablePane pane) {
		this.pane = pane;
	}

	@Override
	public void paint(final GraphicsContext g, final double width, final double height) {
		g.clearRect(0, 0, width, height);
		long minTime = pane.layoutState.getMin().longValue();
		// The visible window runs from min to min plus span, both ends included; an event starting
		// before min is skipped even if it reaches into view.
		long maxTime = minTime + pane.layoutState.getSpan().longValue();
		for (Iterator iterator = ((SequenceTrack) pane.itemsProperty.get()).events.iterator(); iterator.hasNext(); ) {
			ClipRegion note = (ClipRegion) iterator.next();
			if (note.getStartTime() < minTime || note.getStartTime() > maxTime) continue;
			double startX = pane.layoutState.valueToPosition(note.getStartTime(), true);
			double endX = pane.layoutState.valueToPosition(note.getStartTime() + note.getLength(), true);
			// An offset of 0 to 127 maps onto the height, e.g. offset 64 on a 100 pixel canvas
			// gives a bar about 50.4 pixels high, drawn up from the bottom.
			double barHeight = note.getOffset() / 127.0 * height;
			g.setFill(pane.selectedItems.contains(note) ? Color.ORANGE : Color.GRAY);
			// The bar is one pixel narrower than its time span, leaving a gap to the next one, but
			// never narrower than 1.0.
			g.fillRect(startX, height - barHeight, Math.max(1.0, endX - startX - 1.0), barHeight);
		}
	}
}
