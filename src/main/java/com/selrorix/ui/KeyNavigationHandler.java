/*
 * Key handler for choice boxes: only a key press on a box whose popup is closed changes the
 * selection, and other keys pass through.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ChoiceBox;
import javafx.scene.input.KeyEvent;

// The arrow keys step through the choices of a closed choice box.
public final class KeyNavigationHandler implements EventHandler
{
	@Override
	public void handle(Event event)
	{
		onKey((KeyEvent) event);
	}

	public void onKey(KeyEvent event)
	{
		if (event.getEventType() != KeyEvent.KEY_PRESSED) {
			return;
		}
		// The event source must be a ChoiceBox, or this cast throws.
		ChoiceBox box = (ChoiceBox) event.getSource();
		// While the popup is open, the arrow keys are left to the popup.
		if (box.isShowing()) {
			return;
		}
		switch (event.getCode()) {
		case UP:
		case LEFT:
			box.getSelectionModel().selectPrevious();
			// Consumed, so no other handler also acts on the key.
			event.consume();
			break;
		case DOWN:
		case RIGHT:
			box.getSelectionModel().selectNext();
			event.consume();
			break;
		default:
			break;
		}
	}
}
