/*
 * Painter that clears the canvas and then draws faint vertical lines at each snap division, from
 * tick 0 up to the state's last tick.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class SnapGridPainter implements Painter {
	public final CurveState state;

	public SnapGridPainter(CurveState state) {
		this.state = state;
	}

	@Override
	public void paint(GraphicsContext g, double width, double height) {
		g.clearRect(0, 0, width, height);
		int division = state.getSnapDivision();
		g.setStroke(Color.rgb(0, 0, 0, 0.08));
		g.setLineWidth(1.0);
		for (int tick = 0; tick <= state.getLastTick(); tick += division) {
			// Flooring and then adding 0.5 puts each 1-pixel line in the middle of a pixel column
			// so it draws sharp.
			double x = Math.floor(state.toCanvasCoords(tick, 0.0, false)[0]) + 0.5;
			if (x > width) {
				break;
			}
			g.strokeLine(x, 0, x, height);
		}
	}
}
