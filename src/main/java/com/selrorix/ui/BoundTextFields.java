/*
 * Creates a TextField whose text is bound both ways to the given property, so an edit on either
 * side updates the other.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.control.TextField;

public final class BoundTextFields {
	public static TextField createBoundField(final Property property) {
		TextField newField = new TextField();
		newField.textProperty().bindBidirectional(property);
		return newField;
	}
}
