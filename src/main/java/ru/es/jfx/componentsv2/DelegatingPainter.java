/*
 * Painter that passes every paint call, unchanged, to the painter given at construction.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;

final class DelegatingPainter implements Painter
{
	final Painter delegate;

	@Override
	public void paint(GraphicsContext aCtx, double aWidth, double aHeight)
	{
		delegate.paint(aCtx, aWidth, aHeight);
	}
	DelegatingPainter(Painter aDelegate)
	{
		delegate = aDelegate;
	}

}
