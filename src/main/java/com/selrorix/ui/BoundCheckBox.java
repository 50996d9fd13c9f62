/*
 * Check boxes whose selected state is either set once or bound bidirectionally to a given
 * property, so toggling the box writes the property and the reverse.
 */
package com.selrorix.ui;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.scene.control.CheckBox;

public final class BoundCheckBox extends CheckBox
{
		public BoundCheckBox(String string)
		{
			super(string);
		}

		public BoundCheckBox(Property val)
		{
			// This constructor gives the box no label text.
			selectedProperty().bindBidirectional(val);
		}

		public BoundCheckBox(String string, ObjectProperty bool)
		{
			super(string);
			selectedProperty().bindBidirectional(bool);
		}

		public BoundCheckBox(String string, Boolean bool)
		{
			super(string);
			// A one-off value with no binding; a null Boolean throws on unboxing.
			setSelected(bool);
		}

		public BoundCheckBox(String string, Property widthProperty)
		{
			super(string);
			selectedProperty().bindBidirectional(widthProperty);
		}

		
	}
