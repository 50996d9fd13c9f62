/*
 * Paints the time ruler above a sequence. It draws a shaded span between two stored values, then
 * grid lines and beat numbers across the visible window, then bracket markers at the span's ends.
 * A hover overlay comes last. All time-to-pixel conversion goes through the pane's state, whose
 * min and span define the window.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;
import ru.telledor.binding.ColorPalette;

public final class TimelineRuler implements Painter {

	public final SequencePane sequencePane;

	public TimelineRuler(SequencePane sequencePane) {
		this.sequencePane = sequencePane;
	}

	@Override
	public void paint(GraphicsContext gc, double width, double height) {
		gc.clearRect(0, 0, width, height);

		gc.setFill(ColorPalette.orangeGlow);
		// The span is shaded only when position is set and neither position nor scale holds -1.
		if(sequencePane.position.getValue() != null 
		&& sequencePane.position.getValue().intValue() != -1
		&& sequencePane.scale.getValue().intValue() != -1) {
			int start = (int) sequencePane.state.valueToPosition(sequencePane.position.getValue().intValue(), true);
			gc.fillRect(start, 0, (int) sequencePane.state.valueToPosition(sequencePane.scale.getValue().intValue(), true) - start, height);
		}
		gc.setFill(ColorPalette.grayDark);
		gc.setStroke(ColorPalette.grayShade);
		gc.setTextAlign(TextAlignment.CENTER);
		gc.strokeLine(0, height, width, height);
		gc.setFont(Fonts.tinyFont);
		
		// There are 192 ticks per beat, so labels show tickValue / 192.
		int beatTicks = 192;
		int gridSize = sequencePane.fileProvider.get();
		int labelStep = MathUtils.boundedInt(beatTicks, gridSize * 2);

		long minValue = sequencePane.state.getMin().longValue();
		long visibleSpan = sequencePane.state.getSpan().longValue();

		// The window start is rounded down to a grid multiple: min 500 with grid 48 gives 480.
		// Java's % keeps the sign, so a negative min rounds toward zero.
		long firstGridLine = minValue - (minValue % gridSize);

		// The end is inclusive and tick 0 is skipped. A tick gets either a beat number at the
		// bottom, when it is a multiple of labelStep, or a full-height line, never both; with
		// labelStep 192, tick 384 is labelled 2.
		for(long tickValue = firstGridLine; tickValue <= minValue + visibleSpan; tickValue += gridSize) {
			if(tickValue == 0)
				continue;
            double xPos = sequencePane.state.valueToPosition(tickValue, true);
			long beatNumber = tickValue / beatTicks;
			if(tickValue % labelStep == 0)
				gc.fillText("" + beatNumber, xPos, height - 3);
			if(tickValue % labelStep != 0)
				gc.strokeLine(xPos, 0, xPos, height);
		}

		gc.strokeLine(0, 0, width, 0);

		if(sequencePane.position.getValue() != null) {
			// strip stays 0, so both brackets span the full height.
			int strip = 0;

			int posX = (int) sequencePane.state.valueToPosition(sequencePane.position.getValue().doubleValue(), true);
			if(sequencePane.scale.getValue() != null) {
				gc.setStroke(Color.web(DragScroller.text("")));

				int endX = (int) sequencePane.state.valueToPosition(sequencePane.scale.getValue().doubleValue(), true);
				gc.setLineWidth(2);
				gc.setLineDashes(0);
				// Each bracket opens inward by 4 pixels, the start one to the right and the end
				// one to the left. The line width and dash settings stay on the context for later
				// strokes.
				gc.strokePolyline(new double[] { posX + 4, posX, posX, posX + 4 },
						new double[] { 0, 0, height - strip, height - strip }, 4);
				gc.strokePolyline(new double[] { endX - 4, endX, endX, endX - 4 },
						new double[] { 0, 0, height - strip, height - strip }, 4);
			}
		}
		
		// Hovering lightens the whole ruler and, when a hover value exists, draws a 3-pixel
		// translucent line at that time.
		if(sequencePane.isHover()) {
			gc.setFill(ColorPalette.whiteFaint);
			gc.fillRect(0, 0, width, height);
			if(SequencePane.hoverValueProperty(sequencePane).get() != null) {
				double ms = ((Number) SequencePane.hoverValueProperty(sequencePane).get()).doubleValue();
				double x = sequencePane.state.valueToPosition(ms, true);
				gc.setLineWidth(3);
				gc.setStroke(Color.rgb(242, 121, 76, 0.5));
				gc.strokeLine(x, 0, x, height);
			}
		}
		CanvasPainter2.drawSideBorder(gc, Side.LEFT, 0.15, 0.02);
		CanvasPainter2.drawSideBorder(gc, Side.RIGHT, 0.15, 0.02);
	}
}
