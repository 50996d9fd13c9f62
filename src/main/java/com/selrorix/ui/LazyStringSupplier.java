/*
 * Supplies the combo box's value text when the selected property holds a value, and the fixed
 * fallback string when it is null; the result is worked out on every get call and never cached.
 */
package com.selrorix.ui;

import javafx.beans.property.ObjectPropertyBase;

public final class LazyStringSupplier implements ValueSupplier {
	public final BoundComboBox source;
	public final ObjectPropertyBase selectedProperty;
	public final String fallback;

	public LazyStringSupplier(BoundComboBox source, ObjectPropertyBase comboStringComponent, String string2) {
		this.source = source;
		this.selectedProperty = comboStringComponent;
		this.fallback = string2;
	}

	@Override
	public String get() {
		if (selectedProperty.get() != null) {
			return source.getValueText();
		} else {
			return fallback;
		}

	}
}
