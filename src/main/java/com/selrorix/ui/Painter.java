/*
 * Draws onto a graphics context at the given x and y.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public interface Painter
{
	void paint(GraphicsContext grapics, double x, double y);
}
