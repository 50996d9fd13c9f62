/*
 * Draws the bar grid of a curve lane from the state's tick spacing, last tick and tick-to-canvas
 * mapping. Only the state is kept from the constructor.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

// Bottom layer of a curve lane: one line at the start of every bar.
public final class BackgroundPainter implements Painter {
	public final CurveState state;

	public BackgroundPainter(CurveState state, SequencerTrack track) {
		this.state = state;
	}

	@Override
	public void paint(GraphicsContext g, double width, double height) {
		// The whole area is cleared first, so earlier lines vanish; with no events the lane stays
		// blank.
		g.clearRect(0, 0, width, height);
		if (state.getEvents() == null) {
			return;
		}
		g.setStroke(Color.rgb(0, 0, 0, 0.2));
		g.setLineWidth(1.0);
		for (int tick = 0; tick <= state.getLastTick(); tick += state.getBaseWidth()) {
			// Flooring and adding 0.5 centres the 1-pixel line on a pixel, so it is sharp: 10.7
			// becomes 10.5.
			double x = Math.floor(state.toCanvasCoords(tick, 0.0, false)[0]) + 0.5;
			if (x > width) {
				break;
			}
			g.strokeLine(x, 0, x, height);
		}
	}
}
