/*
 * Painter adapter that logs an entry under the regulator's class and then passes the canvas
 * context and size to the LineRegulator's own paintComponent.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.Painter;
import com.selrorix.ui.RandomParams;

import javafx.scene.canvas.GraphicsContext;

final class ComponentPainter implements Painter
{
	final LineRegulator regulator;

	@Override
	public void paint(GraphicsContext aCtx, double aWidth, double aHeight)
	{
		AppLog.log(regulator.getClass(), RandomParams.text(""));
		regulator.paintComponent(aCtx, aWidth, aHeight);
	}
	ComponentPainter(LineRegulator owner)
	{
		regulator = owner;
	}

}
