package ru.telledor.binding;

import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

/**
 * Factory of icons built from JavaFX shapes
 * @see Shape
 */
public final class ShapeIcons {
	
	/**
	 * Hamburger menu icon
	 */
	public static Shape menuIcon(Color color) {
		Line l1 = new Line(0,0,10,0);
		l1.setStrokeWidth(2);
		Line l2 = new Line(0,4,10,4);
		l2.setStrokeWidth(2);
		Line l3 = new Line(0,8,10,8);
		l3.setStrokeWidth(2);
		Shape m = Shape.union(l3, Shape.union(l1, l2));
		m.setFill(color);
		return m;
	}

	/**
	 * Open box with a filled top band
	 */
	public static Shape trayIcon(Color color) {
		int top = 3;
		int width = 12;
		int height = 10;
		Rectangle back = new Rectangle(0,0, width, top);
		Polyline rect = new Polyline(0,0, 0,height, width,height, width,0);
		rect.setStrokeWidth(1);
		Shape m = Shape.union(back, rect);
		m.setFill(color);
		return m;
	}
	
	/**
	 * Small rectangle joined with a trapezoid widening to the right
	 */
	public static Shape arrowIcon() {
		int top = 3;
		int width = 4;
		int height = 5;
		int edge = 4;
		Rectangle rect = new Rectangle(0,top, width,height);
		Polygon poly = new Polygon(
				width,top,
				width+edge,0,
				width+edge,top+height+top,
				width,top+height
				);
		Shape m = Shape.union(rect, poly);
		return m;
	}
}
