/*
 * Table column whose cells each show a combo box over one shared item list and converter; choosing
 * an entry while the cell is editing commits it as the cell's new value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableCell;
import javafx.scene.layout.Region;
import javafx.util.Callback;
import javafx.util.StringConverter;

public final class ComboBoxColumn extends FactoryTableColumn {

	public StringConverter converter;
	public ObservableList items;
	/**
	 * Overwritten by every buildGraphic call, so it refers only to the combo box built most
	 * recently.
	 */
	public ComboBox comboBox;

	@Override
	public Region buildGraphic(final TableCell table, Object item,
			ObservableValue value) {
		comboBox = new ComboBox();
		// Selections made while the cell is not editing, including the initial select below, are
		// not committed.
		comboBox.getSelectionModel().selectedItemProperty()
				.addListener((ChangeListener) (observable, oldItem, newItem) -> {
					if (table.isEditing()) {
						table.commitEdit(newItem);
					}

				});
		comboBox.getSelectionModel().select(table.getItem());
		comboBox.setItems(items);
		comboBox.setConverter(converter);
		return comboBox;

	}

	public ComboBoxColumn(String name, Callback valueFactory,
			StringConverter validator, ObservableList list) {
		super(name, valueFactory);
		this.converter = validator;
		this.items = list;
	}

}
