/*
 * Change listener that shows, in a holder's value label, the string that an array holds at the
 * position given by an index property's current value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

public final class ArrayLabelListener extends FlagChangeListener<Integer> {
		public final LabelHolder label; 
		public final String[] items;
		public final Property indexProperty;

		public ArrayLabelListener(LabelHolder label2, boolean b2, String[] items2,
				Property valueProperty) {
			super(b2);
			this.label = label2;
			items = items2;
			indexProperty = valueProperty;
		} 

		@Override
		public void changed(ObservableValue observable, Integer oldValue, Integer newValue) {
			 // Reads the index from indexProperty rather than from newValue, so the observed value
			 // is never used; an index outside items throws.
			 label.valueLabel.setText("" + items[(Integer) indexProperty.getValue()]);
		}
	}
