/*
 * Supplies the labels' current item, read again on each call.
 */
package com.selrorix.ui;

public final class ValueSupplier2 implements ValueSupplier {
	public final Labels2 labels;

	@Override
	public XmlSerializable2 get() {
		return labels.item;
	}

	public ValueSupplier2(Labels2 owner) {
		labels = owner;
	}
}
