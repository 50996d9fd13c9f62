/*
 * A list cell that shows each non-empty, non-null item as text from the factory's converter and
 * clears the text for empty or null slots.
 */
package com.selrorix.ui;

import javafx.scene.control.ListCell;

public final class FormattedListCell extends ListCell {
	
	public final ListCellFactory2 factory;
	
	@Override
	public void updateItem(Object value, boolean empty) {
		super.updateItem(value, empty);
		setText(!empty && value != null ? factory.converter.toString(value) : null);
		// Cells are reused, so the graphic is cleared every time to drop anything left from an
		// earlier item.
		setGraphic(null);
	}
	
	public FormattedListCell(ListCellFactory2 factory) {
		this.factory = factory;
	}
}
