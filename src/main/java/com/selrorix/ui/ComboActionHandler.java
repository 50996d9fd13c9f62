/*
 * On an action, writes the box's current value into its value text, except when that value is
 * null, and refreshes the box either way.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class ComboActionHandler implements EventHandler<ActionEvent> {
	public final BoundComboBox box;

	public ComboActionHandler(BoundComboBox box) {
		this.box = box;
	}

	@Override
	public void handle(ActionEvent event) {
		Object value = box.getValue();
		if (value != null) {
			box.setValueText(value.toString());
		}
		box.refresh();
	}
}
