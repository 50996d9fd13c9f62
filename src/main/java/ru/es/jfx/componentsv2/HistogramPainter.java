/*
 * Draws the curve's samples as one-pixel bars that rise from the bottom edge, with sample s at x =
 * width - s, colors each bar by its level, and writes the label centered on top. While the curve
 * is hidden, nothing is drawn and the canvas is not cleared.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.Fonts;
import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

final class HistogramPainter implements Painter
{
	final Curve curve;


	HistogramPainter(Curve aCurve)
	{
		curve = aCurve;
	}

	@Override
	public void paint(GraphicsContext aCtx, double aWidth, double aHeight)
	{
		if(curve.hidden)
		{
			return;
		}
		aCtx.clearRect(0, 0, aWidth, aHeight);
		aCtx.setTextAlign(TextAlignment.CENTER);
		aCtx.setFill(Color.DIMGRAY);
		int s = 0;
		// i and s advance together, so at most maxBars bars are drawn.
		for(int i = 0; i < curve.maxBars && s < curve.samples.size(); s++)
		{
			double lSize = (Float)curve.samples.get(s);
			// Below 0.5 is dark, below 0.9 is pale red, and anything higher is red; a sample of
			// 0.7 fills 70% of the height in pale red.
			if(lSize < 0.5)
			{
				aCtx.setFill(Color.rgb(0, 0, 0, 0.8));
			}
			else if(lSize < 0.9)
			{
				aCtx.setFill(Color.rgb(255, 187, 187));
			}
			else
			{
				aCtx.setFill(Color.rgb(255, 0, 0));
			}
			aCtx.fillRect(aWidth - i, aHeight - (aHeight * lSize), 1, lSize * aHeight);
			i++;
		}
		aCtx.setFill(Color.LIGHTGRAY);
		aCtx.setFont(Fonts.labelFont);
		aCtx.fillText(curve.label, aWidth / 2, (aHeight / 2.0) + 6.0);
	}

}
