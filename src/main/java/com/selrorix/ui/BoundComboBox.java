/*
 * Abstract combo box whose items mirror an external observable list and whose prompt text is
 * bidirectionally bound to a text property through an ObservableBinding built on a
 * LazyStringSupplier. Actions go to a ComboActionHandler, and subclasses supply the value-text
 * accessors and refresh.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectPropertyBase;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;

public abstract class BoundComboBox extends ComboBox {
	public abstract String getValueText();

	public abstract void setValueText(String arg);

	public BoundComboBox(ObservableList comboItems, 
			String initialText, ObjectPropertyBase text) {

		super();
		new SharedProperty(FXCollections.observableArrayList());
		// bindContent keeps the combo's own items list matching comboItems as that list changes.
		Bindings.bindContent((List) itemsProperty().get(), comboItems);
		
		promptTextProperty().bindBidirectional(
				new ObservableBinding(new LazyStringSupplier(this, text , initialText), text));       
		
		setOnAction(new ComboActionHandler(this));
	}

	public abstract void refresh();

}
