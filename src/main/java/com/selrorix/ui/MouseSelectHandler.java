/*
 * Mouse handler that records its holder as hovered in the binder and, while the node is visible,
 * pushes the supplier's current text together with the prefix to the binder.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class MouseSelectHandler implements EventHandler<MouseEvent> {

	public final HoverValueBinder owner;
	public final HandlerHolder holder;
	public final Node node;
	public final ValueSupplier textSupplier;
	public final String prefix;

	@Override
	public void handle(MouseEvent event) {
		// A null event still updates the values but skips recording, so the handler can be called
		// directly just to refresh.
		if (event != null) {
			owner.hovered.add(holder);
		}
		if (node.isVisible()) {
			HoverValueBinder.updateValues(owner, (String) textSupplier.get(), prefix);
		}
	}

	public MouseSelectHandler(HoverValueBinder hoverValueBinder, HandlerHolder handlerHolder, Node node,
			ValueSupplier string, String prefix) {
		this.owner = hoverValueBinder;
		this.holder = handlerHolder;
		this.node = node;
		this.textSupplier = string;
		this.prefix = prefix;
	}

}
