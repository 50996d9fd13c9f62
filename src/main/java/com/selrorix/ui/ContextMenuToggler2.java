/*
 * Toggles a context menu on each mouse event: a hidden menu is shown at the anchor on the
 * configured side with no offset, and a showing one is hidden.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuToggler2 implements EventHandler
{
	public final Side side;
	public final ChangeTarget anchor;
	public final ContextMenu menu;
	
	public void toggle(MouseEvent event) 
	{
		if(!menu.isShowing())
		{
			menu.show(anchor, side, 0f, 0f);
		}
		else menu.hide();
	}

	public ContextMenuToggler2(ChangeTarget anchor, ContextMenu menu, Side side) 
	{
		this.anchor = anchor;
		this.menu = menu;
		this.side = side;
	}

	@Override
	public void handle(Event event) 
	{
		// Events that aren't MouseEvents fail this cast.
		MouseEvent event2 = (MouseEvent)event;
		
		{
			toggle(event2);
		}
	}
}
