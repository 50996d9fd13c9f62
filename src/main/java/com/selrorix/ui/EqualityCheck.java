/*
 * Supplies true only when the property's integer value equals this index and the window's status
 * property holds the very same object as the holder's owner.
 */
package com.selrorix.ui;

public final class EqualityCheck implements ValueSupplier {
	public final SelectionHolder holder;
	public final ManagedProperty property;
	public final int index;

	@Override
	public Boolean get() {
		return ((Integer) property.get()).intValue() == index && holder.owner.window.statusProperty.get() == holder.owner;
	}

	public EqualityCheck(SelectionHolder holder, ManagedProperty property, int index) {
		this.holder = holder;
		this.property = property;
		this.index = index;
	}
}
