/*
 * Supplies the name property of the page tree's selected group, or a placeholder property of its
 * own when nothing is selected.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class SelectedPropertyProvider implements ValueSupplier {
	public final ItemListPane2 pane;
	public SharedProperty property = new SharedProperty(PropertyText.text(""));

	public SelectedPropertyProvider(final ItemListPane2 pane) {
		this.pane = pane;
	}

	@Override
	public Property get() {
		if (pane.pageTree.selected.get() == null) {
			return property;
		} else {
			return ((ItemGroup) pane.pageTree.selected.get()).nameProperty;
		}
	}
}
