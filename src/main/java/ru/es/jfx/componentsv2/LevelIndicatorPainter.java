/*
 * Draws a LevelIndicator's meter over a dark background, reading its rms and peak sources on every
 * paint. Either source may be null and is then skipped, which leaves only the background.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.dalravik.LevelSource;

final class LevelIndicatorPainter implements Painter
{
	final LevelIndicator indicator;

	LevelIndicatorPainter(LevelIndicator aIndicator)
	{
		indicator = aIndicator;
	}

	// rms as a filled bar, peak as a line; both through the indicator's power scale
	@Override
	public void paint(GraphicsContext aCtx, double aWidth, double aHeight)
	{
		aCtx.setFill(Color.rgb(20, 20, 20));
		aCtx.fillRect(0, 0, aWidth, aHeight);
		LevelSource lRms = (LevelSource)indicator.rms.get();
		LevelSource lPeak = (LevelSource)indicator.peak.get();
		// A square or taller canvas counts as vertical, and the bar then grows from the bottom up;
		// otherwise it grows from the left.
		boolean lVertical = aHeight >= aWidth;
		double lLength = lVertical ? aHeight : aWidth;
		if(lRms != null)
		{
			// convert gives a fraction of the length; e.g. 0.5 on a 200-pixel-high canvas fills
			// the bottom 100 pixels.
			double lSize = indicator.parameters.convert(lRms.getLevel()) * lLength;
			// A level above 1.0 turns the bar red, whatever length it converts to.
			aCtx.setFill(lRms.getLevel() > 1.0f ? Color.rgb(255, 60, 60) : Color.rgb(150, 235, 0));
			if(lVertical)
			{
				aCtx.fillRect(0, aHeight - lSize, aWidth, lSize);
			}
			else
			{
				aCtx.fillRect(0, 0, lSize, aHeight);
			}
		}
		if(lPeak != null)
		{
			double lPos = indicator.parameters.convert(lPeak.getLevel()) * lLength;
			aCtx.setFill(lPeak.getLevel() > 1.0f ? Color.rgb(255, 60, 60) : Color.rgb(230, 230, 230));
			if(lVertical)
			{
				// The vertical marker starts at the level and extends two pixels down.
				aCtx.fillRect(0, aHeight - lPos, aWidth, 2);
			}
			else
			{
				// The horizontal marker ends at the level and extends two pixels back toward the
				// left.
				aCtx.fillRect(lPos - 2, 0, 2, aHeight);
			}
		}
	}
}
