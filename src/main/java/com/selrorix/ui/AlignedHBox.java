/*
 * Horizontal box whose constructors set the child alignment, either to a given position or to
 * centre-left when none is given.
 */
package com.selrorix.ui;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.HBox;

public final class AlignedHBox extends HBox {

	
	public AlignedHBox(int spacing, Pos pos, Node... children) {
		super(spacing, children);
		setAlignment(pos);
	}

	public AlignedHBox(int spacing, Node... children) {
		super(spacing, children);
		setAlignment(Pos.CENTER_LEFT);
	}
}
