/*
 * Turns arrow key presses into selection moves on the owner's scrollable list: UP and LEFT step
 * back, DOWN and RIGHT step forward, and any other key is ignored.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public final class ArrowKeyNavigator implements EventHandler<KeyEvent> {
	public final ChartPane owner;
	public final ScrollablePanel panel;

	public ArrowKeyNavigator(ChartPane owner, ScrollablePanel scrollable) {
		super();
		this.owner = owner;
		this.panel = scrollable;
	}

	@Override
	public void handle(KeyEvent event) {
		onKey(event);
	}

	/**
	 * The selection goes through owner.scrollable, not the panel field, and the event is not
	 * consumed.
	 */
	public void onKey(KeyEvent event) {
		if (event.getCode() == KeyCode.UP || event.getCode() == KeyCode.LEFT) {
			owner.scrollable.selectionModel.selectPrevious();
		}
		if (event.getCode() == KeyCode.DOWN || event.getCode() == KeyCode.RIGHT) {
			owner.scrollable.selectionModel.selectNext();
		}
	}

}
