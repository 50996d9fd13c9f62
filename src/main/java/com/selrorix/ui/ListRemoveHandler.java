package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ListRemoveHandler implements EventHandler<MouseEvent> {
	public final HoverValueBinder binder;
	public final HandlerHolder item;

	public ListRemoveHandler(HoverValueBinder binder, HandlerHolder item) {
		super();
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void handle(MouseEvent event) {
		removeItem(event);
	}

	// Removes the item and re-applies the last remaining one, or clears the values when none is left.
	public void removeItem(MouseEvent event) {
		binder.items.remove(item);
		if (binder.items.isEmpty()) {
			HoverValueBinder.updateValues(binder, "", "");
			return;
		}
		((HandlerHolder) binder.items.get(binder.items.size() - 1)).handler.handle(null);

	}

}
