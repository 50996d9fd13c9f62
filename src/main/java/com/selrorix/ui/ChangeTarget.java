/*
 * Label whose graphic is a grey triangle of the given size pointing toward the given side, with
 * the text placed after or before the arrow.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;

public class ChangeTarget extends Label
{
	public ChangeTarget(int size, Side side, boolean leading)
	{
		Polygon arrow;
		// For size 8, TOP gives (0,8),(8,8),(4,0) with the apex at the top. LEFT and RIGHT put the
		// apex at mid-height, and any other side points down.
		if (side == Side.TOP)
			arrow = new Polygon(0, size, size, size, size / 2.0, 0);
		else if (side == Side.LEFT)
			arrow = new Polygon(size, 0, size, size, 0, size / 2.0);
		else if (side == Side.RIGHT)
			arrow = new Polygon(0, 0, 0, size, size, size / 2.0);
		else
			arrow = new Polygon(0, 0, size, 0, size / 2.0, size);
		arrow.setFill(Color.GRAY);
		setGraphic(arrow);
		// The gap between arrow and text equals the arrow size.
		setGraphicTextGap(size);
		// leading true puts the arrow left of the text.
		setContentDisplay(leading ? ContentDisplay.LEFT : ContentDisplay.RIGHT);
	}
}
