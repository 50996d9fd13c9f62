/*
 * A mouse-transparent pane with one layer, painted by ShadowRenderer and created together with the
 * side, radius and color properties. drawShadow is static and takes its size from the canvas of
 * the context it is given.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.SharedProperty;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;

public final class ShadowPane extends LayeredPane
{
	public final SharedProperty side = new SharedProperty(Side.TOP);
	public final DoubleProperty radius = new SimpleDoubleProperty(8.0);
	public final ObjectProperty<Color> color = new SimpleObjectProperty<>(Color.rgb(0, 0, 0, 0.5));

	public ShadowPane()
	{
		// Mouse transparency lets clicks reach the nodes underneath the shadow.
		setMouseTransparent(true);
		createLayer(new ShadowRenderer(this), side, radius, color);
	}

	// fills a band of the given width along the side, fading from the color at the edge to transparent
	public static void drawShadow(GraphicsContext aCtx, Side aSide, double aRadius, Color aColor)
	{
		double width = aCtx.getCanvas().getWidth();
		double height = aCtx.getCanvas().getHeight();
		// The end stop keeps the colour's red, green and blue at alpha 0, so only opacity changes
		// along the band.
		Color clear = Color.color(aColor.getRed(), aColor.getGreen(), aColor.getBlue(), 0.0);
		Stop[] stops = new Stop[]{new Stop(0.0, aColor), new Stop(1.0, clear)};
		if(aSide == Side.TOP)
		{
			// The coordinates are absolute, not proportional, and run from the edge inward, so
			// stop 0 lies on the edge; e.g. radius 8 on TOP fades from y 0 to y 8.
			aCtx.setFill(new LinearGradient(0, 0, 0, aRadius, false, CycleMethod.NO_CYCLE, stops));
			aCtx.fillRect(0, 0, width, aRadius);
		}
		else if(aSide == Side.BOTTOM)
		{
			aCtx.setFill(new LinearGradient(0, height, 0, height - aRadius, false, CycleMethod.NO_CYCLE, stops));
			aCtx.fillRect(0, height - aRadius, width, aRadius);
		}
		else if(aSide == Side.LEFT)
		{
			aCtx.setFill(new LinearGradient(0, 0, aRadius, 0, false, CycleMethod.NO_CYCLE, stops));
			aCtx.fillRect(0, 0, aRadius, height);
		}
		else
		{
			// Any side other than TOP, BOTTOM or LEFT, null included, draws on the right edge.
			aCtx.setFill(new LinearGradient(width, 0, width - aRadius, 0, false, CycleMethod.NO_CYCLE, stops));
			aCtx.fillRect(width - aRadius, 0, aRadius, height);
		}
	}
}
