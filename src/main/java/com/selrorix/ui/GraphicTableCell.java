/*
 * Table cell that shows a graphic built by the owning column for each non-empty item and clears
 * its text.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.Region;

public final class GraphicTableCell extends TextFieldTableCell {
	public final CellFactory factory;


	public GraphicTableCell(CellFactory factory) {
		super();
		this.factory = factory;
	}

	@Override
	public void updateItem(Object item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty) {
			setGraphic(createGraphic());
		}
		setText("");
	}

	public Node createGraphic() {
		// The observable value is looked up by the cell's current row index, so it follows
		// whatever row the cell is reused for.
		ObservableValue observable = getTableColumn().getCellObservableValue(getIndex());
		Region node = factory.factory.buildGraphic(this, this.getItem(), observable);
		// A max width of Double.MAX_VALUE lets the graphic stretch across the whole cell.
		node.setMaxWidth(Double.MAX_VALUE);
		return node;
	}

}
