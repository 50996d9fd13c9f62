/*
 * Mutable holder implementing CompositeSource: get returns the last value passed to set, or the
 * constructor's initial value until then.
 */
package com.selrorix.ui;

public final class ObjectHolder implements CompositeSource {
	private Object value;

	//////////////////////////////////////////
	// Public
	//
	public ObjectHolder(Object initial) {
		this.value = initial;
	}

	@Override
	public Object get() {
		return value;
	}

	@Override
	public void set(Object val) {
		this.value = val;
	}
}
