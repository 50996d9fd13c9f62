/*
 * Rebuilds a context menu from a dropdown button's refreshed items on each mouse event, then shows
 * it.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;
import javafx.util.StringConverter;

public final class ContextMenuPopulator implements EventHandler 
{
	public final DropdownButton button;
	
	public final ContextMenu menu;
	
	public final StringConverter converter;
	
	public ContextMenuPopulator( DropdownButton button, ContextMenu menu, StringConverter converter)
	{
		this.button = button;
		this.menu = menu;
		this.converter = converter;
	}

	@Override
	public void handle(Event event) 
	{
		populate((MouseEvent) event);
	}
	
	public void populate( MouseEvent mouseEvent )
	{
		button.refresh();
		menu.getItems().clear();
		
		// Labels come from the converter when one is given, otherwise from toString, so with no
		// converter a null item throws a NullPointerException; each entry's action holds this
		// populator and its item.
		for(Object i : button.getItems())
		{
			menu.getItems().add(new ActionMenuItem(converter != null ? converter.toString(i) : i.toString(), new ValueAction(this, i)));
		}
		
		ViewUtils.showMenuInWindow(mouseEvent, button, menu);
	}
}
