/*
 * Handler bound to one fixed index; each event it gets is cast to a mouse event and makes the
 * labels select that index, whatever the event type.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class IndexedClickHandler implements EventHandler {
	public final int index;
	public final Labels2 labels;

	public IndexedClickHandler(final Labels2 labels, final int index) {
		this.labels = labels;
		this.index = index;
	}

	@Override
	public void handle(final Event event) {
		handleClick((MouseEvent) event);
	}

	public void handleClick(final MouseEvent event) {
		labels.select(index);
	}
}
