/*
 * Supplies the property behind the current selection: the selected EventMap's own property, or a
 * fallback SharedProperty built with 1 when nothing is selected.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class SelectionProperty implements ValueSupplier {
	public final CurveState owner;
	public final Property selection;
	public SharedProperty	defaultValue;

	public SelectionProperty(CurveState owner, Property selection) {
		super();
		this.owner = owner;
		this.selection = selection;
		this.defaultValue = new SharedProperty(1);
	}

	@Override
	public Property get() {
		// Checked on every get, so the result follows later selection changes.
		if (selection.getValue() == null)
			return defaultValue;
		else
			return ((EventMap) selection.getValue()).property;
	}

}
