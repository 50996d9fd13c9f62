/*
 * Supplier that returns the object given at construction on every get.
 */
package com.selrorix.ui;

public final class ValueHolder implements ValueSupplier {

	public final Object value;

	public ValueHolder(Object object) {
		value = object;
	}

	@Override
	public Object get() {
		return value;
	}

}
