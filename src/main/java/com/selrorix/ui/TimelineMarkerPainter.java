/*
 * Clears the canvas, then draws each studio marker as a faint white vertical line at the x its
 * position maps to through the pane's time and value conversions.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class TimelineMarkerPainter implements Painter {
	public final TrackPane pane;
	public final SequencerTrack track;

	public TimelineMarkerPainter(TrackPane pane, SequencerTrack track) {
		this.pane = pane;
		this.track = track;
	}

	@Override
	public void paint(GraphicsContext g, double width, double height) {
		g.clearRect(0, 0, width, height);
		g.setStroke(Color.rgb(255, 255, 255, 0.35));
		g.setLineWidth(1.0);
		for (Object item : pane.studio.markers) {
			long position = ((Integer) ((Marker) item).position.get()).longValue();
			// The half-pixel shift centers the 1-pixel stroke on a pixel so it stays sharp; lines
			// that fall outside 0..width are skipped.
			double x = pane.valueToX(pane.timeToValue(position, false), false) + 0.5;
			if (x < 0 || x > width) continue;
			g.strokeLine(x, 0, x, height);
		}
	}
}
