/*
 * Draws the background grid of a curve view. When the view is disabled it only switches the grid
 * layer's active flag on and draws nothing. Otherwise it clears the canvas and, for each row,
 * strokes a solid gray separator above every row but the first, then a dashed line in the track's
 * fill colour at the level held by enabledFlag.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.telledor.binding.ColorPalette;

public final class CurveGridPainter implements Painter {
	public final CurveState state;
	public final Property eventsProperty;
	public final SequencerTrack track;

	public CurveGridPainter(CurveState state, Property eventsProperty, SequencerTrack track) {
		this.state = state;
		this.eventsProperty = eventsProperty;
		this.track = track;
	}

	@Override
	public void paint(GraphicsContext g, double width, double height) {
		if (!(Boolean) state.enabled.get()) {
			state.gridLayer.active.set(true);
			return;
		}
		state.gridLayer.active.set(false);
		g.clearRect(0, 0, width, height);
		if (eventsProperty.getValue() == null) {
			return;
		}
		// A single row is drawn when read-only or in row mode, otherwise one row per note.
		int rows = state.readOnly || state.isRowMode() ? 1 : state.getNoteCount();
		double level = ((Number) state.enabledFlag.getValue()).doubleValue();
		g.setLineWidth(1.0);
		for (int row = 0; row < rows; row++) {
			if (row > 0) {
				// Adding 0.5 after the floor centres the 1-pixel line on a pixel so it is not
				// smeared over two; row 2 with a row height of 20 gives y = 40.5.
				double y = Math.floor(row * state.getRowHeight()) + 0.5;
				g.setStroke(ColorPalette.grayFrame);
				g.setLineDashes(null);
				g.strokeLine(0, y, width, y);
			}
			double y = Math.floor(state.toCanvasCoords(row * state.getBaseWidth(), level, true, row)[1]) + 0.5;
			g.setStroke((Color) track.fillColor.get());
			g.setLineDashes(2, 4);
			g.strokeLine(0, y, width, y);
		}
		// Dashes stay set on the context, so they are cleared before other drawing uses it.
		g.setLineDashes(null);
	}
}
