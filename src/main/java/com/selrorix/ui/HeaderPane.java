/*
 * Builds a header bar: the upper-cased title sits left or right by the HeaderStyle, and a
 * 1-pixel-high pane fills the center.
 */
package com.selrorix.ui;

import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

public final class HeaderPane extends BorderPane {

	public HeaderPane(final NodeFactory c,  String title, final HeaderStyle side,  final int size) {
		super();

		this.factory = c;

		// Converted before the Label is made, so the label shows upper case; a null title throws
		// NullPointerException.
		title = title.toUpperCase();
		this.setStyle(Listener2.text("") 
				+ size + LimitedSetMap.text(""));

		final Label label = new Label(title);
		label.setTextFill(factory.textColor);

		// Any style other than LEFT, null included, puts the label on the right.
		if (side == HeaderStyle.LEFT) {
			this.setLeft(label);
		} else {
			this.setRight(label);
		}

		final Pane pane = new Pane();
		// Min, max and pref all at 1 keep the center a thin line whatever the layout.
		pane.setMaxHeight(1);
		pane.setMinHeight(1);
		pane.setPrefHeight(1);
		pane.setStyle(Listener2.text(""));

		this.setCenter(pane);
	}

	public final NodeFactory factory; 
}
