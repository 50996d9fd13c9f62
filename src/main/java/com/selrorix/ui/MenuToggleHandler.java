/*
 * Mouse handler that toggles a context menu: when it is hidden, it is shown against the anchor
 * node on the given side; when it is showing, it is hidden.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class MenuToggleHandler implements EventHandler
{
	public final ContextMenu menu;
	
	public final ContextMenuBuilder owner;
	public final Node anchor;
	public final Side side;

	public void toggle(MouseEvent e)
	{
			if (!menu.isShowing())
			{
				// Offsets 0,0 place the menu flush against the chosen side of the anchor.
				menu.show(anchor, side, 0, 0);
			}
			else
			{
				menu.hide();
			}
	}

	public MenuToggleHandler(ContextMenuBuilder owner, ContextMenu menu, Node anchor, Side side)
	{
		this.owner = owner;
		this.menu= menu;
		this.anchor = anchor;
		this.side = side;
	}

	public @Override void handle(Event event)
	{
		toggle((MouseEvent)event);
		
	}
}
