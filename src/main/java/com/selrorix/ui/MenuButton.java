/*
 * A ChangeTarget that opens a context menu holding the given items when it is clicked.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

// A label with an arrow that opens its menu.
public final class MenuButton extends ChangeTarget
{
	public final ContextMenu menu = new ContextMenu();

	public MenuButton(int size, Side side, boolean leading, List<MenuItem> items)
	{
		super(size, side, leading);
		menu.getItems().addAll(items);
		// Any mouse click shows the menu beside this node, on the side passed in, with no offset.
		setOnMouseClicked(event -> menu.show(this, side, 0, 0));
	}
}
