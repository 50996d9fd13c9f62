/*
 * Supplies the selected slot's item set, or the default set when no slot is selected.
 */
package com.selrorix.ui;

import javafx.collections.ObservableSet;

public final class SetSupplier implements ValueSupplier {
	public final Labels2 labels;

	@Override
	public ObservableSet get() {
		if ( labels.selectedSlot.get() == null ) {
			return labels.defaultSet;
		}
		return ((SlotItem) labels.selectedSlot.get()).items;
	}

	public SetSupplier(Labels2 owner) {
		labels = owner;
	}
}
