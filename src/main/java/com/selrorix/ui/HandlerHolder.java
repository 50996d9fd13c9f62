/*
 * Pairs a node with an event-handler slot and the hover binder that owns them; the constructor
 * leaves the handler null.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.Node;

public final class HandlerHolder {
	public EventHandler handler;
	public Node node;
	public final HoverValueBinder owner;

	public HandlerHolder(HoverValueBinder hoverValueBinder, Node valueLabel) {
		this.owner = hoverValueBinder;
		 node = valueLabel;
	}

}
