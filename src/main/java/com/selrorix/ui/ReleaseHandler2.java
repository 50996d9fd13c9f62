/*
 * Finishes a drag reorder in an ordered list when the mouse is released.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ReleaseHandler2 implements EventHandler
{
	public final OrderedItemList list;

	@Override
	public void handle(Event event) 
	{
		release((MouseEvent)event);
	}
	
	public ReleaseHandler2(OrderedItemList list)
	{
		this.list = list;
	}

	public void release(MouseEvent mouseEvent)
	{
		if(list.lastItem != null)
		{
			// Compared by identity, the reorder runs only when a last item exists and differs from
			// the selection; either way lastItem is cleared and visibleFlag reset afterwards.
			if(list.selection.get() != list.lastItem)
			{
				list.reorder((Boolean) list.activeFlag.get(), (NodeHost) list.selection.get(), list.lastItem);
			}
		}
		
		
		list.lastItem = null;
		list.visibleFlag.set(false);
	}
}
