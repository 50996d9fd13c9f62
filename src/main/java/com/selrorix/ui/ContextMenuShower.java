/*
 * Mouse handler that pops up a context menu at the anchor pane on each event it receives.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class ContextMenuShower implements EventHandler<MouseEvent>{
	public final ContextMenu menu;
	public final Pane anchor;
	public final LabelHolder owner;
	public ContextMenuShower(LabelHolder owner, ContextMenu menu,Pane anchor) {
		super();
		this.owner = owner;
		this.menu = menu;
		this.anchor = anchor;
	}
	
	@Override
	public void handle(MouseEvent event) {
		show(event);
	}

	// Opens the menu just below the anchor pane.
	public void show(MouseEvent event) {
		// localToScreen maps the pane's bottom-left corner (x 0, y height) to the screen; for
		// example, a pane 30 high gets the menu at its left edge, 30 below its top.
		menu.show(anchor,anchor.localToScreen(0, anchor.getHeight()).getX(),anchor.localToScreen(0, anchor.getHeight()).getY() );
	}

}
