/*
 * Base table column that sets the given cell value factory and a CellFactory built on itself,
 * leaving subclasses only the building of each cell's graphic.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Region;
import javafx.util.Callback;

public abstract class FactoryTableColumn extends TableColumn {
	public FactoryTableColumn(String name, Callback valueFactory) {
		super(name);
		setCellValueFactory(valueFactory);
		setCellFactory(new CellFactory(this));
	}

	public abstract Region buildGraphic(TableCell GraphicTableCell,
			Object value, ObservableValue observable);

}
