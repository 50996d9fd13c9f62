/*
 * Paints the slider thumb from the model and stores its pixel span in thumbStart and thumbEnd,
 * which SliderMouseHandler uses for edge hit-testing. The same rectangle becomes the renderer's
 * clip. Hover or press draws the fill 1.3 times brighter.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.MathUtils;
import com.selrorix.ui.Painter;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;

final class TrackPainter implements Painter
{
	final Renderer renderer;

	TrackPainter(Renderer aTarget)
	{
		renderer = aTarget;
	}

	@Override
	public void paint(GraphicsContext aCtx, double aWidth, double aHeight)
	{
		aCtx.clearRect(0, 0, aWidth, aHeight);
		boolean lIsSplit = (Boolean)renderer.model.rangeMode.getValue();
		final double lValue = renderer.model.value.get();
		final double lMinimum = renderer.model.minimum.get();
		final double lMaximum = renderer.model.maximum.get();
		double lAlternate = renderer.model.secondary.get();
		// In range mode the thumb runs from the value to getEndVisible(); otherwise the secondary
		// value is a fixed thumb length.
		double lDeltaRange = lIsSplit ? renderer.getEndVisible() - lValue : lAlternate;
		double lStartPortion = (lValue - lMinimum) / (lMaximum - lMinimum);
		if(!lIsSplit)
		{
			// The start is compressed so that the start plus the length still fits; with 0..100,
			// value 50 and length 20, the start is 0.5 * 80 / 100 = 0.4 and the end is 0.6.
			lStartPortion = lStartPortion * ((lMaximum - lMinimum) - lDeltaRange) / (lMaximum - lMinimum);
		}
		double lPortion = (double)(renderer.getEndVisible() - lMinimum) / (lMaximum - lMinimum);
		if(!lIsSplit)
		{
			lPortion = lStartPortion + (lDeltaRange / (lMaximum - lMinimum));
		}
		if(renderer.hovered || renderer.pressed)
		{
			aCtx.setFill(((Color)renderer.fill.get()).deriveColor(0.0, 1.0, 1.3, 1.0));
		}
		else
		{
			aCtx.setFill((Paint)renderer.fill.get());
		}
		Insets lPadding = (Insets)renderer.padding.get();
		if(renderer.getOrientation() == Orientation.HORIZONTAL)
		{
			int lTop = (int)(aWidth * lStartPortion);
			int lBottom = (int)(aWidth * lPortion);
			// Padding is taken from inside the span, and the thumb is never shorter than 10 px; a
			// width of 200 at 0.4..0.6 with padding 2 gives x 82 and a size of 36.
			double lSize = MathUtils
					.maxDouble(10, lBottom - lTop - lPadding.getLeft() - lPadding.getRight());
			aCtx.fillRect(lTop + lPadding.getLeft(), lPadding.getTop(), lSize,
					aHeight - lPadding.getTop() - lPadding.getBottom());
			renderer.setClip(new Rectangle(lTop + lPadding.getLeft(), lPadding.getTop(), lSize,
					aHeight - lPadding.getTop() - lPadding.getBottom()));
			renderer.thumbStart = lTop + lPadding.getLeft();
			renderer.thumbEnd = renderer.thumbStart + lSize;
		}
		else
		{
			// Vertical layout mirrors the horizontal one, using top and bottom padding along the
			// axis.
			int lTop = (int)(aHeight * lStartPortion);
			int lBottom = (int)(aHeight * lPortion);
			double lSize = MathUtils
					.maxDouble(10, lBottom - lTop - lPadding.getTop() - lPadding.getBottom());
			renderer.thumbStart = lPadding.getTop() + lTop;
			renderer.thumbEnd = renderer.thumbStart + lSize;
			aCtx.fillRect(lPadding.getLeft(), lPadding.getTop() + lTop,
					aWidth - lPadding.getLeft() - lPadding.getRight(), lSize);
			renderer.setClip(new Rectangle(lPadding.getLeft(), lPadding.getTop() + lTop,
					aWidth - lPadding.getLeft() - lPadding.getRight(), lSize));
		}
	}

}
