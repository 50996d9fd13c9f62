/*
 * Draws a dynamics display from the panel's history lists, treating height as the horizontal
 * extent and actualWidth as the vertical one. Entry j of each history is drawn at column height -
 * 1 - j, so index 0 sits at the right edge and older entries move left. Levels become a y position
 * through normalizedPow over 0 to 2 with the Pow2 curve, measured up from the bottom. Drawing goes
 * background, input bars, output bars, threshold, gain curve, then the decibel scale on top.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.DecibelScale;
import ru.es.jfx.audio.enums.AlignFrom;

// Paints the input and output level history, the threshold line and the
// gain curve, with the newest sample at the right edge, then the dB scale.
public final class GraphPainter2 implements Painter {
	public final DynamicsPanel panel;

	@Override
	public void paint(final GraphicsContext event, final double height, final double actualWidth) {
		event.setLineDashes(0.0);
		event.setFill(Color.grayRgb(50));
		event.fillRect(0.0, 0.0, height, actualWidth);
		double top;
		double f;
		double mark;
		double i;

		event.setStroke(Color.rgb(200, 100, 100));
		event.setLineWidth(2.0);
		for (int j = 0; j < panel.inputPeakHistory.size(); ++j) {
			i = height - 1.0 - j;
			f = AudioMath.normalizedPow(((Float) panel.inputPeakHistory.get(j)).floatValue(), 0.0, 2.0, NormalizingPow.Pow2);
			f = actualWidth - f * actualWidth;
			// Each bar runs from the level's y down to the bottom edge.
			event.strokeLine(i, f, i, actualWidth);
		}

		event.setStroke(Color.grayRgb(160));
		for (int k = 0; k < panel.outputPeakHistory.size(); ++k) {
			i = height - 1.0 - k;
			f = AudioMath.normalizedPow(((Float) panel.outputPeakHistory.get(k)).floatValue(), 0.0, 2.0, NormalizingPow.Pow2);
			f = actualWidth - f * actualWidth;
			event.strokeLine(i, f, i, actualWidth);
		}

		event.setLineWidth(1.0);
		event.setStroke(Color.rgb(100, 100, 100));
		event.setLineDashes(5.0);
		mark = actualWidth - AudioMath.normalizedPow(((AudioNode2) (panel.thresholdControl)).parameter.getValue().floatValue(), 0.0, 2.0, NormalizingPow.Pow2) * actualWidth;
		event.strokeLine(0.0, mark, height, mark);

		event.setStroke(Color.rgb(242, 101, 90));
		event.setLineDashes(0.0);
		mark = 0.0;
		top = 0.0;
		for (int l = 0; l < panel.gainHistory.size(); ++l) {
			i = height - 1.0 - l;
			// A failed read or a zero gain falls back to 1.0, so a bad entry plots as unity gain
			// instead of breaking the line.
			f = 1.0;
			try {
				f = ((Float) panel.gainHistory.get(l)).floatValue();
			}
			catch (final java.lang.Exception ignored) {
			}
			if (f == 0.0) {
				f = 1.0;
			}

			f = actualWidth - AudioMath.normalizedPow(f, 0.0, 2.0, NormalizingPow.Pow2) * actualWidth;
			// The first point has no predecessor, so segments start at the second point and join
			// back to the previous one held in mark and top.
			if (l > 0) {
				event.strokeLine(i, f, mark, top);
			}

			mark = i;
			top = f;
		}

		DecibelScale.paintDecibell(event, 0.0, 2.0, NormalizingPow.Pow2, AlignFrom.RightFromSomething, height, actualWidth);
	}

	public GraphPainter2(final DynamicsPanel graphPainter) {
		panel = graphPainter;
	}

}
