/*
 * Toggles a context menu at a node on each mouse event, showing it on the configured side at zero
 * offset when hidden and hiding it when shown.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class NodeContextMenuHandler implements EventHandler
{
	public final ContextMenu menu;
	public final Node anchor;
	public final Side side;
	public final ContextMenuBuilder owner;
	
	public NodeContextMenuHandler(ContextMenuBuilder owner, ContextMenu menu, Node anchor, Side side)
	{
		this.owner = owner;
		this.menu = menu;
		this.anchor = anchor;
		this.side = side;
	}

	public void toggle(MouseEvent event) 
	{
		if(!menu.isShowing())
		{
			menu.show(anchor, side, 0, 0);
		}
		else menu.hide();
	}

	@Override
	public void handle(Event event) 
	{
		// Only MouseEvents are expected; any other event fails this cast.
		MouseEvent event2 = (MouseEvent)event;
		{
			toggle(event2);

		}
	}
}
